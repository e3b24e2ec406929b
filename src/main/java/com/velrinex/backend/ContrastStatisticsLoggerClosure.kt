/*
 * A no-op lambda: invoke does nothing and returns Unit.
 */
package com.velrinex.backend

/**
 * Names ContrastStatistics' logger.
 */
internal object ContrastStatisticsLoggerClosure : () -> Unit {
    override fun invoke() {
    }
}
