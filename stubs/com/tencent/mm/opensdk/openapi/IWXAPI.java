// Stand-in for WeChat's IWXAPI (com.tencent.mm.opensdk), a payment service that can't be had here and is not
// rebuilt. A pay request is answered as WeChat answers one, through the app's entry activity
// (<package>.wxapi.WXPayEntryActivity), whose handleIntent hands the response to its handler: every payment
// ends cancelled, unless a test's own call set another answer.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class IWXAPI {
    private static final String ERR_CODE = "errCode";

    private static volatile int answer = BaseResp.ErrCode.ERR_USER_CANCEL;

    /** The error code that the next payments end with; only a test calls this, and puts ERR_USER_CANCEL back. */
    public static void answer(int errCode) {
        answer = errCode;
    }

    private final Context context;

    IWXAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean sendReq(PayReq req) {
        context.startActivity(new Intent()
                .setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                .putExtra(ERR_CODE, answer)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (!intent.hasExtra(ERR_CODE)) return false;
        BaseResp resp = new BaseResp();
        resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
        handler.onResp(resp);
        return true;
    }
}
