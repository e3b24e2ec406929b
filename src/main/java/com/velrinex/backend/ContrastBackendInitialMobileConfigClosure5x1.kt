package com.velrinex.backend

/**
 * The log message when obtaining the app config failed.
 */
internal class ContrastBackendInitialMobileConfigClosure5x1(private val throwable: Throwable) : () -> Any? {
    /**
     * The trace is turned into text only when the message is asked for.
     */
    override fun invoke(): Any? = "obtaining the app config failed: ${throwable.stackTraceToString()}"
}
