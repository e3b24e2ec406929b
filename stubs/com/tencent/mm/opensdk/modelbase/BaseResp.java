// Stand-in for WeChat's BaseResp (com.tencent.mm.opensdk), a payment service that can't be had here and is not
// rebuilt: a response's error code.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
}
