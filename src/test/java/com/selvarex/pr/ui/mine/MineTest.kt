/*
 * Walks the mine screen against a BackendServerRule backend: the about page, the feedback form
 * with an empty submit and a filled one, and the privacy policy text. Each step waits for a text
 * that only the target screen shows before the next click.
 */
package com.selvarex.pr.ui.mine

import com.selvarex.pr.AppStart
import com.selvarex.pr.BackendServerRule
import com.selvarex.pr.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MineTest {
    @get:Rule
    val backend = BackendServerRule()

    @Test
    fun mineOpensAboutFeedbackAndThePrivacyPolicyWithTheNamesPutIn() {
        val screen = Screen(AppStart.run())
        screen.click("User")
        screen.waitFor("mine") { "意见反馈" in screen.texts() }
        screen.click("关于我们")
        screen.waitFor("about with the version") { "视频剪辑 V1.0" in screen.texts() }
        screen.click("图标")
        screen.waitFor("mine") { "意见反馈" in screen.texts() }
        screen.click("意见反馈")
        screen.waitFor("feedback") { "提交" in screen.texts() }
        screen.click("提交")
        // An empty submit is checked through the latest toast, not through the screen's texts.
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast())
        screen.type("", "导出再快一点")
        screen.click("提交")
        screen.waitFor("its notice") { screen.texts().any { it.startsWith("该功能未完全") } }
        screen.click("确定")
        screen.back()
        screen.waitFor("mine") { "意见反馈" in screen.texts() }
        screen.click("隐私政策")
        screen.waitFor("the privacy policy") { "隐私协议" in screen.texts() }
        // single fails if no text or more than one contains 本政策, so the policy has to be one text
        // node.
        val text = screen.texts().single { "本政策" in it }
        assertTrue(text, text.startsWith("视频剪辑开发团队重视您的个人信息。本政策说明视频剪辑如何"))
    }
}
