/*
 * Confirm delivers the entered text as a String; cancel delivers nothing.
 */
package com.selvarex.lib_base.funinterfaces;

/**
 * 用来输入文字的dialog返回
 */
public interface IGrabDialog {

    void onConfirmListener(String content);

    void onCancelListener();
}
