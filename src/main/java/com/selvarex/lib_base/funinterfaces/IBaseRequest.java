/*
 * Callback set: float progress, a typed success value, an error code with message, or user
 * cancellation.
 */
package com.selvarex.lib_base.funinterfaces;

/**
 * 适用于简单请求的回调
 */
public interface IBaseRequest<T> {

    void onRequest(float percent);

    void onRequestSuccess(T response);

    void onRequestError(int errorCode, String msg);

    void onUserCanceled();

}
