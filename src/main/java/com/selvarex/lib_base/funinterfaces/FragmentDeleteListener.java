/*
 * Callback that receives the LibBaseFragment a deletion event concerns.
 */
package com.selvarex.lib_base.funinterfaces;

import com.selvarex.lib_base.LibBaseFragment;

public interface FragmentDeleteListener {
    void onDeleted(LibBaseFragment libBaseFragment);
}
