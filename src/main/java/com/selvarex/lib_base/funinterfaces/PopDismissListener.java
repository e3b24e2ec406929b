/*
 * Adds a no-argument onDismiss event to the inherited typed click callback.
 */
package com.selvarex.lib_base.funinterfaces;

public interface PopDismissListener<T> extends IClickListener<T> {

    void onDismiss();
}
