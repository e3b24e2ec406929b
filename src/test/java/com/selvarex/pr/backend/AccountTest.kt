/*
 * Drives the account screens by their labels through Screen and sets up or checks the same
 * accounts through the ContrastBackend client. That way each test can tell what the screens did on
 * the server. Every test reaches mine through home's User control. Refusals are asserted right
 * after the click, and answers that come back from the server are waited for.
 */
package com.selvarex.pr.backend

import androidx.datastore.preferences.core.edit
import com.selvarex.pr.AppStart
import com.selvarex.pr.BackendServerRule
import com.selvarex.pr.Screen
import com.velrinex.backend.ContrastBackend
import com.velrinex.backend.tools.PreferencesKeys
import com.velrinex.backend.tools.dataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * The account screens with the stand-in backend: from home through mine to login, register and
 * forget.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @get:Rule
    val backend = BackendServerRule()

    private val mobile = "13800138000"

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Starts the app and opens mine, with an account for mobile already on the server. */
    private fun mineWithAnAccount(password: String): Screen {
        val screen = Screen(AppStart.run())
        // The account is made through the client and not the register screen, so tests that start
        // here exercise only login and forget.
        assertTrue(runBlocking { client().register(mobile, password) }.success)
        screen.click("User")
        screen.waitFor("mine") { "意见反馈" in screen.texts() }
        return screen
    }

    private fun client() = ContrastBackend.getInstance(RuntimeEnvironment.getApplication())

    @Test
    fun registeringLogsInWhichMineShowsUntilLogout() {
        val screen = Screen(AppStart.run())
        screen.click("User")
        screen.waitFor("mine") { "意见反馈" in screen.texts() }
        assertFalse("注销账号" in screen.texts())
        screen.click("登录")
        screen.waitFor("login") { "新用户注册" in screen.texts() }
        screen.click("新用户注册")
        screen.waitFor("register") { "确认手机号" in screen.texts() }
        screen.type("手机号", mobile)
        screen.type("确认手机号", mobile)
        screen.type("密码", "secret")
        screen.type("确认密码", "secret")
        // tick() sets the agreement; without it, login is refused with the agreement toast, as the
        // next test shows.
        screen.tick()
        screen.click("注册")
        screen.waitFor("registered") { toast() == "注册成功..." }
        screen.waitFor("login") { "新用户注册" in screen.texts() }
        // Closing login right after registering must show mine logged in: registering alone has
        // logged the user in.
        screen.click("close")
        screen.waitFor("logged in on mine") { "退出登录" in screen.texts() && "注销账号" in screen.texts() }
        screen.click("退出登录")
        screen.waitFor("logged out") { "登录" in screen.texts() && "注销账号" !in screen.texts() }
    }

    @Test
    fun loginRefusesNoAgreementAMalformedMobileAndAWrongPasswordThenLogsIn() {
        val screen = mineWithAnAccount("secret")
        screen.click("登录")
        screen.waitFor("login") { "新用户注册" in screen.texts() }
        screen.type("手机号", mobile)
        screen.type("密码", "secret")
        screen.click("登录")
        // Read with no wait: this refusal is already shown when click returns.
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", toast())
        screen.tick()
        // mobile.drop(1) is 3800138000, ten digits instead of eleven, which the screen refuses as
        // a wrong mobile.
        screen.type("手机号", mobile.drop(1))
        screen.click("登录")
        assertEquals("手机号错误", toast())
        screen.type("手机号", mobile)
        screen.type("密码", "wrong")
        screen.click("登录")
        // A wrong password needs the server's answer, hence the wait.
        screen.waitFor("refused") { toast() == "手机号或密码错误" }
        screen.type("密码", "secret")
        screen.click("登录")
        screen.waitFor("logged in") { toast() == "登录成功..." }
        screen.waitFor("logged in on mine") { "退出登录" in screen.texts() }
    }

    @Test
    fun aForgottenPasswordIsChangedWithTheCodeSentToTheMobile() {
        val screen = mineWithAnAccount("secret")
        screen.click("登录")
        screen.waitFor("login") { "新用户注册" in screen.texts() }
        screen.click("忘记密码？")
        screen.waitFor("forget") { "新密码" in screen.texts() }
        screen.type("手机号", mobile)
        screen.click("发送验证码")
        screen.waitFor("the countdown") { screen.texts().any { it.endsWith("秒") } }
        // The code is what the test server recorded as sent to this mobile; requireNotNull fails
        // the test if nothing was sent.
        val code = requireNotNull(backend.server.sentCode(mobile))
        screen.type("验证码", code)
        screen.type("新密码", "changed")
        screen.click("修改密码")
        screen.waitFor("changed") { toast() == "修改成功..." }
        // Checked through the client: the old password no longer logs in and the new one does.
        assertFalse(runBlocking { client().login(mobile, "secret") }.success)
        assertTrue(runBlocking { client().login(mobile, "changed") }.success)
    }

    @Test
    fun deletingAccountsOneAfterAnotherLogsOutAndRemovesEachFromTheServer() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Screen(AppStart.run())
        screen.click("User")
        for (account in listOf(mobile, "13900139000")) {
            // The test logs in by writing a fresh account's token into the app's store, so mine
            // must pick up the change without the login screen.
            val token = requireNotNull(runBlocking { client().register(account, "secret") }.data).token
            runBlocking { app.dataStore.edit { it[PreferencesKeys.TOKEN] = token } }
            screen.waitFor("logged in on mine") { "注销账号" in screen.texts() }
            screen.click("注销账号")
            // Confirms the deletion dialog; the wait below also requires its warning text to be
            // gone.
            screen.click("确认")
            screen.waitFor("logged out, the dialog closed") {
                "登录" in screen.texts() && "注销账号" !in screen.texts() && "账号删除后不可恢复，请确认" !in screen.texts()
            }
            // After deletion the server refuses the account's login. The second round shows that a
            // further deletion works the same way after the first.
            assertFalse(runBlocking { client().login(account, "secret") }.success)
        }
    }
}
