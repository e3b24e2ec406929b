/*
 * Single no-argument callback, onExtraListener, which receives nothing and returns nothing.
 */
package com.selvarex.lib_base.funinterfaces;

/**
 * 点击外部自定义工具条时候的接口
 */
public interface IExtraListener {
    void onExtraListener();
}
