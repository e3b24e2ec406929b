/*
 * Library base fragment whose onLibApiCreate gets an Api from the subclass's onApiCreate, keeps it
 * in api, and returns it.
 */
package com.selvarex.pr.fragments;

import com.selvarex.lib_base.LibBaseFragment;
import com.selvarex.lib_base.net.LibApi;
import com.selvarex.pr.net.Api;

public abstract class BaseFragment extends LibBaseFragment {
    public Api api;

    @Override
    public LibApi onLibApiCreate() {
        api = onApiCreate();
        return api;
    }

    public abstract Api onApiCreate();
}
