/*
 * Drives home's camera button through the VIP and trial gate. Each result is read from which
 * activity the tap started and from the app's preferences store: usage count, VIP flag and payment
 * switch. Most tests start from payScreen, which spends both trial uses, and set the PayTask or
 * IWXAPI answer before paying.
 */
package com.selvarex.pr.backend

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.platform.app.InstrumentationRegistry
import com.alipay.sdk.app.PayTask
import com.bridatix.sdk.shoot.ShootVideoActivity
import com.selvarex.pr.AppStart
import com.selvarex.pr.BackendServerRule
import com.selvarex.pr.Screen
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.velrinex.backend.tools.PreferencesKeys
import com.velrinex.backend.tools.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Home's VIP and trial gate (here in front of the camera button) and the pay screen, with the stand-in
 * backend: payment on, two trial uses, no device VIP unless a test makes it so.
 */
@RunWith(RobolectricTestRunner::class)
class VipGateTest {
    @get:Rule
    val backend = BackendServerRule()

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var home: Activity

    @After
    fun end() {
        // Both pay answers are set back to cancelling, so a test that sets none does not pay with
        // an answer an earlier test left.
        AppStart.end()
        PayTask.answer(PayTask.CANCELLED)
        IWXAPI.answer(BaseResp.ErrCode.ERR_USER_CANCEL)
    }

    private fun stored(): Preferences = runBlocking { app.dataStore.data.first() }

    /**
     * The device ID that setVip is given; the app's VIP check matches on it, as the second test
     * shows.
     */
    private fun device() = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)

    private fun start(): Screen = Screen(AppStart.run().also { home = it })

    /** Taps the camera button; the camera's start if the gate let it through, else null. */
    private fun camera(screen: Screen): String? {
        screen.click("Camera")
        // nextStartedActivity takes the start off the queue, so each tap's start is read once; it
        // is null when the gate started nothing.
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    /** Uses up the trial, then the gate opens the pay screen. */
    private fun payScreen(): Screen {
        val screen = start()
        repeat(2) { use ->
            assertEquals(ShootVideoActivity::class.java.name, camera(screen))
            // use counts from 0, so the store must read 1 after the first tap and 2 after the
            // second.
            screen.waitFor("use ${use + 1} counted") { stored()[PreferencesKeys.USAGE_TIMES] == use + 1 }
        }
        // With both uses spent, the third tap starts no activity; the pay screen's texts appear on
        // home's screen instead.
        assertNull(camera(screen))
        screen.waitFor("the pay screen with the products") { "立即支付" in screen.texts() }
        return screen
    }

    private fun backHome(screen: Screen) {
        screen.back()
        screen.waitFor("home") { "Camera" in screen.texts() }
    }

    /** The app's state has caught up with its store, then the gate lets the camera through. */
    private fun gateOpens(screen: Screen) {
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ShootVideoActivity::class.java.name, camera(screen))
    }

    /** Makes the device VIP on the server, then waits until the pay screen has fetched that and closed. */
    private fun vipFetched(screen: Screen, fetch: () -> Unit) {
        backend.server.setVip(device(), true)
        fetch()
        screen.waitFor("the VIP state fetched") { stored()[PreferencesKeys.IS_VIP] == true }
        screen.waitFor("the pay screen closed") { "支付宝支付" !in screen.texts() }
    }

    /** WeChat's answer, handed to the entry activity that the manifest names for it. */
    private fun weChatAnswers(screen: Screen) {
        screen.waitFor("WeChat's answer") { shadowOf(app).peekNextStartedActivity() != null }
        val answer = shadowOf(app).nextStartedActivity
        // targetActivity is set when the intent resolves to a manifest alias, here one whose
        // target is WechatActivity.
        assertEquals(WechatActivity::class.java.name, app.packageManager.resolveActivity(answer, 0)!!.activityInfo.targetActivity)
        Robolectric.buildActivity(WechatActivity::class.java, answer).setup()
    }

    @Test
    fun trialUsesRunTheActionAndAreCountedThenThePayScreenOpens() {
        payScreen()
    }

    @Test
    fun aVipDeviceWithNoTrialUsesLeftPassesTheGate() {
        // The device is VIP and both trial uses are already counted, so only the server's VIP
        // answer can open the gate.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "vip-device")
        backend.server.setVip("vip-device", true)
        runBlocking { app.dataStore.edit { it[PreferencesKeys.USAGE_TIMES] = 2 } }
        val screen = start()
        screen.waitFor("the VIP state synced") { stored()[PreferencesKeys.IS_VIP] == true }
        gateOpens(screen)
    }

    @Test
    fun payingWithEitherChannelEndsUnpaidAndTheActionStaysGated() {
        val screen = payScreen()
        // The first tap pays with the channel the screen starts on; the next two choose WeChat and
        // pay. The test sets no answer before either payment.
        screen.click("立即支付")
        screen.click("微信支付")
        screen.click("立即支付")
        weChatAnswers(screen)
        backHome(screen)
        assertNull(camera(screen))
        screen.waitFor("the pay screen") { "立即支付" in screen.texts() }
        // Unpaid means payment stays on and the device is still not VIP.
        assertEquals(true, stored()[PreferencesKeys.PAY_SWITCH])
        assertEquals(false, stored()[PreferencesKeys.IS_VIP])
    }

    @Test
    fun alipayAnsweringPaidSwitchesPaymentOff() {
        // This answer is set before the pay screen opens and makes the payment below end with the
        // payment switch turned off.
        PayTask.answer("9000")
        val screen = payScreen()
        screen.click("立即支付")
        screen.waitFor("payment switched off") { stored()[PreferencesKeys.PAY_SWITCH] == false }
        backHome(screen)
        gateOpens(screen)
    }

    @Test
    fun weChatAnsweringPaidFetchesTheVipState() {
        IWXAPI.answer(BaseResp.ErrCode.ERR_OK)
        val screen = payScreen()
        screen.click("微信支付")
        // VIP is set on the server before the WeChat payment, so the fetch that follows the ERR_OK
        // answer finds it.
        vipFetched(screen) {
            screen.click("立即支付")
            weChatAnswers(screen)
        }
        gateOpens(screen)
    }

    @Test
    fun eachResumeOffersTheBindDialogWhoseBindFetchesTheVipState() {
        val screen = payScreen()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        fun resume() {
            // Pausing and then resuming home through the instrumentation is what brings up the
            // bind dialog.
            instrumentation.callActivityOnPause(home)
            instrumentation.callActivityOnResume(home)
            screen.waitFor("the bind dialog") { "立即绑定" in screen.texts() }
        }
        resume()
        screen.click("暂不绑定")
        screen.waitFor("the bind dialog closed") { "立即绑定" !in screen.texts() }
        // Declining once does not stop the dialog: the next resume offers it again.
        resume()
        vipFetched(screen) { screen.click("立即绑定") }
        gateOpens(screen)
    }
}
