/*
 * No-argument confirm/cancel pair; UpLoadPicActivity uses it to retry permissions or close.
 */
package com.selvarex.lib_base.funinterfaces;

public interface IWarningDialog {

    void onConfirmListener();

    void onCancelListener();
}
