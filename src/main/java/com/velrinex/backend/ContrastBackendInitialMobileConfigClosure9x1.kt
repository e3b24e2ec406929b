package com.velrinex.backend

/**
 * The log message when obtaining the products failed.
 */
internal class ContrastBackendInitialMobileConfigClosure9x1(private val throwable: Throwable) : () -> Any? {
    /**
     * The message text is produced only when this is invoked.
     */
    override fun invoke(): Any? = "obtaining the products failed: ${throwable.stackTraceToString()}"
}
