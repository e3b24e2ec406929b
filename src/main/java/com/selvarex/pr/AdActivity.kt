/*
 * Shows an optional splash ad before opening MainActivity. On creation it waits up to three
 * seconds for a stored ad switch. If the switch is missing or false, it goes straight on. If true,
 * it initialises the ad SDK and requests a full-screen splash ad, and the activity itself receives
 * the load callbacks. Init failures, load errors, timeouts, a skipped ad and an ad whose time is
 * over each end in jumpNext.
 */
package com.selvarex.pr

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.velrinex.backend.ContrastBackend
import com.velrinex.backend.tools.dataStore
import com.velrinex.backend.tools.PreferencesKeys
import dagger.hilt.android.AndroidEntryPoint
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import mu.KotlinLogging

@AndroidEntryPoint(AppCompatActivity::class)
class AdActivity : Hilt_AdActivity(), TTAdNative.SplashAdListener {

    private val logger = KotlinLogging.logger { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the backend's sync (the app config with the ad switch waited for below, the VIP
        // status, the products) and the activity statistics, once per process.
        ContrastBackend.getInstance(applicationContext)
        lifecycleScope.launch {
            // If the switch never appears, withTimeoutOrNull cancels the polling and gives null,
            // which the elvis turns into false, so no ad is shown.
            val adSwitch = withTimeoutOrNull(3.seconds) {
                obtainAdSwitch()
            } ?: false
            if (adSwitch) {
                initialAd()
            } else {
                jumpNext()
            }
        }
    }

    // Polls the data store until the ad switch has been stored
    private suspend fun obtainAdSwitch(): Boolean {
        while (true) {
            // Each pass reads one current snapshot of the preferences, and a null value means the
            // switch has not been written yet.
            dataStore.data.first()[PreferencesKeys.AD_SWITCH]?.let {
                return it
            }
            // This delay can be cancelled, so it is where the three-second timeout stops the loop,
            // after about ten reads (3000 / 300).
            delay(300.milliseconds)
        }
    }

    private fun initialAd() {
        val config: TTAdConfig = TTAdConfig.Builder()
            .appId("YOUR_APP_ID")
            .appName(getString(R.string.app_name))
            .asyncInit(true)
            .supportMultiProcess(true)
            .build()
        // Init reports back through this callback, so the splash ad is only requested after
        // success, and fail moves on without an ad.
        TTAdSdk.init(this, config, object : TTAdSdk.InitCallback {
            override fun success() {
                val adNative = TTAdSdk.getAdManager().createAdNative(this@AdActivity)
                // The whole screen size in pixels is given as the accepted ad image size.
                val dm = Resources.getSystem().displayMetrics
                adNative.loadSplashAd(
                    AdSlot.Builder()
                        .setCodeId("YOUR_SPLASH_CODE_ID")
                        .setImageAcceptedSize(dm.widthPixels, dm.heightPixels)
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .build(), this@AdActivity, 4000
                )
            }

            override fun fail(code: Int, message: String?) {
                logger.error { "AD init error" }
                jumpNext()
            }
        })
    }

    override fun onError(code: Int, message: String?) {
        logger.error { "code:$code   message:$message" }
        jumpNext()
    }

    override fun onTimeout() {
        logger.error { "Ad Timeout" }
        jumpNext()
    }

    override fun onSplashAdLoad(ttSplashAd: TTSplashAd?) {
        // A splash view must not be attached to an activity that is already finishing, so that
        // case returns without opening the next screen again.
        if (ttSplashAd == null || isFinishing) {
            logger.error { "TTSplashAd is null" }
            if (!isFinishing) jumpNext()
            return
        }
        // The ad view replaces the activity's content; this activity sets no other layout.
        setContentView(ttSplashAd.splashView)
        ttSplashAd.setSplashInteractionListener(object :
            TTSplashAd.AdInteractionListener {
            // Clicks and shows are only logged; the screen stays until the ad is skipped or its
            // time is over.
            override fun onAdClicked(view: View?, code: Int) {
                logger.info { "Ad click" }
            }

            override fun onAdShow(view: View?, code: Int) {
                logger.info { "Ad show" }
            }

            override fun onAdSkip() {
                jumpNext()
            }

            override fun onAdTimeOver() {
                jumpNext()
            }
        })
    }

    /**
     * Every exit path of this activity runs through here, and finish removes the splash from the
     * back stack.
     */
    private fun jumpNext() {
        startActivity(
            Intent(this, MainActivity::class.java)
        )
        finish()
    }
}
