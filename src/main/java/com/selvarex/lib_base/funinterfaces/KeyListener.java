/*
 * onTouch takes no data, while OnEnter passes the entered text.
 */
package com.selvarex.lib_base.funinterfaces;

/**
 * 键盘的一些监听
 */
public interface KeyListener {

    void onTouch();

    void OnEnter(String content);
}
