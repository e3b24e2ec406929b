package com.selvarex.lib_base.funinterfaces;

/**
 * 当点击父界面的tab按钮时所需要执行的动作
 */
public interface FragmentScrollTopListener {
    /**
     * fragment的viewpager页回到顶部
     */
    void scrollTop();
}
