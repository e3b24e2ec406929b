package com.selvarex.lib_base.funinterfaces;

/**
 * 用来两个或者不同Dialog之间传递消息的接口类
 */
public interface FragmentPopListener {

    /**
     * 获取验证信息
     */
    void onNewFriendCount(String count);

    /**
     * 获取系统消息
     */
    void onNewSysMsgCount(String count);

    /**
     * 获取动态的数量
     */
    void onDynamicCountActive();

    /**
     * 获取朋友圈的动态
     */
    void onMomentCountActive();
}
