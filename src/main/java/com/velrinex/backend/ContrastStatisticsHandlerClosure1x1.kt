package com.velrinex.backend

/**
 * The log message when a statistics report failed.
 */
internal class ContrastStatisticsHandlerClosure1x1(private val throwable: Throwable) : () -> Any? {
    /**
     * The trace text is built only when the message is requested.
     */
    override fun invoke(): Any? = "a statistics report failed: ${throwable.stackTraceToString()}"
}
