/*
 * Single callback that passes one boolean flag, isIntercepter, to the implementer.
 */
package com.selvarex.lib_base.funinterfaces;

public interface FragmentIntercepter {
    void intercepter(boolean isIntercepter);
}
