/*
 * No-argument callback, onLogout, that gives the implementer no data at all.
 */
package com.selvarex.lib_base.funinterfaces;

public interface FragmentLogoutListener {
    void onLogout();
}
