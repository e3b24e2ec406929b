/*
 * Adapter for IBaseRequest whose progress, error and cancel methods do nothing, so a subclass only
 * has to implement onRequestSuccess, which stays abstract.
 */
package com.selvarex.lib_base.funinterfaces;

/**
 * 只需要重写onRequestSuccess方法
 */
public abstract class IBaseRequestImp<T> implements IBaseRequest<T> {

    @Override
    public void onRequest(float percent) {
    }

    @Override
    public abstract void onRequestSuccess(T response);

    @Override
    public void onRequestError(int errorCode, String msg) {
    }

    @Override
    public void onUserCanceled() {
    }

}
