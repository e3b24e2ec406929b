/*
 * Same confirm/cancel pair as IWarningDialog, but confirm also passes a String.
 */
package com.selvarex.lib_base.funinterfaces;

/**
 * 警告提示框的接口点击
 */
public interface IWarningDialog2 {

    void onConfirmListener(String content);

    void onCancelListener();
}
