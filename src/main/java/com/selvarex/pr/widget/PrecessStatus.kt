/*
 * Models a task's progress as fixed states carrying a display message and percent; only Processing
 * takes caller-supplied values, without range checks.
 */
package com.selvarex.pr.widget

sealed class PrecessStatus(val message: String, val percent: Int) {
    // 正常状态
    object Normal : PrecessStatus("", 0)

    // 执行中状态
    class Processing(message: String, percent: Int) : PrecessStatus(message, percent)

    // 取消状态, 会提示消息
    object Cancel : PrecessStatus("任务取消...", 0)

    // 成功状态, 显示成功消息
    object Success : PrecessStatus("处理成功...", 100)

    // 失败状态, 显示失败消息
    object Fail : PrecessStatus("处理失败...", 0)
}
