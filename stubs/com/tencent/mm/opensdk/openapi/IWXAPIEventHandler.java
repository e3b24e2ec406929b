// Stand-in for WeChat's IWXAPIEventHandler (com.tencent.mm.opensdk), a payment service that can't be had here
// and is not rebuilt: what the entry activity is told of a response.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
