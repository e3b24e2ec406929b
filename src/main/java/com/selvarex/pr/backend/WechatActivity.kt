package com.selvarex.pr.backend

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Where WeChat hands back a payment's result (the manifest names it WeChat's entry activity). The pay
 * screen sets what runs once a payment is finished.
 */
class WechatActivity : AppCompatActivity(), IWXAPIEventHandler {
    companion object {
        /**
         * Kept in the companion so it outlives this short-lived activity; only the last callback
         * set will run.
         */
        private var payFinishedCallback: (() -> Unit)? = null

        fun setPayFinishedCallback(callback: () -> Unit) {
            payFinishedCallback = callback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this)
        // Finishes straight away: the activity shows nothing and only passes the result on.
        finish()
    }

    override fun onResp(resp: BaseResp) {
        // Only success runs the callback; cancelled or failed payments end with no call at all.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) payFinishedCallback?.invoke()
    }
}
