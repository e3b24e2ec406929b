// Stand-in for WeChat's IWXAPI (com.tencent.mm.opensdk), a payment service that can't be had here and is not
// rebuilt. WeChat is not on this device, so no request is sent and no payment is made.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class IWXAPI {
    public boolean sendReq(PayReq req) {
        return false;
    }
}
