package com.velrinex.backend

/**
 * The log message when reading the device id failed.
 */
internal class ContrastBackendInitialMobileConfigClosure3x1(private val throwable: Throwable) : () -> Any? {
    /**
     * The stack trace is rendered only when this runs, not when the closure is created.
     */
    override fun invoke(): Any? = "reading the device id failed: ${throwable.stackTraceToString()}"
}
