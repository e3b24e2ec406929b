package com.selvarex.lib_base.funinterfaces;

import okhttp3.Response;

/**
 * 用于OK3请求的时候自行解析的接口
 */
public interface IResponse {
    /**
     * http请求完成后的回调
     */
    void onSuccess(Response response);
}
