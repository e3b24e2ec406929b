// Stand-in for WeChat's WXAPIFactory (com.tencent.mm.opensdk), a payment service that can't be had here and is
// not rebuilt.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI(context);
    }
}
