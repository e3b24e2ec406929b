// Stand-in for WeChat's PayReq (com.tencent.mm.opensdk), a payment service that can't be had here and is not
// rebuilt: the fields of a pay request.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
