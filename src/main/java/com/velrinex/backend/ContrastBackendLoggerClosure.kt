/*
 * A no-op lambda: invoke does nothing and returns Unit.
 */
package com.velrinex.backend

/**
 * Names ContrastBackend's logger.
 */
internal object ContrastBackendLoggerClosure : () -> Unit {
    override fun invoke() {
    }
}
