package com.velrinex.backend

/**
 * The log message when obtaining the VIP status failed.
 */
internal class ContrastBackendInitialMobileConfigClosure7x1(private val throwable: Throwable) : () -> Any? {
    /**
     * The string is built on call, so an unused message costs nothing.
     */
    override fun invoke(): Any? = "obtaining the VIP status failed: ${throwable.stackTraceToString()}"
}
