/*
 * One method takes the permission names plus an integer code, forwarded for a permission request.
 */
package com.selvarex.lib_base.funinterfaces;

/**
 * 因为是一对多的关系，里面的fragment只能调用activity 的方式来调用权限申请
 * 当前界面中所有要求动态权限的fragment 都要实现这个接口方法
 * 如果有多个权限分组，就要定义两个对应的integer来区分是哪一组的权限是否通过
 */
public interface FragmentListener {
	void onFragmentRequestPermission(String[] permissions, int integer);
}
