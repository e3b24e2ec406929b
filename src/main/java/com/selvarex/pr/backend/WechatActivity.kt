package com.selvarex.pr.backend

import androidx.appcompat.app.AppCompatActivity

/**
 * Where WeChat hands back a payment's result. The pay screen sets what runs once a payment is
 * finished.
 */
class WechatActivity : AppCompatActivity() {
    companion object {
        private var payFinishedCallback: (() -> Unit)? = null

        fun setPayFinishedCallback(callback: () -> Unit) {
            payFinishedCallback = callback
        }
    }
}
