/*
 * Implementer answers, through isUseLazyLoad, whether lazy loading applies to it.
 */
package com.selvarex.lib_base.funinterfaces;

public interface FragmentLazyLoadListener {
    boolean isUseLazyLoad();
}
