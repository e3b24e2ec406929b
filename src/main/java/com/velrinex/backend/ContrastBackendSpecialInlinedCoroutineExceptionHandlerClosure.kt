/*
 * Implements CoroutineExceptionHandler directly. The element registers under the key passed in,
 * and an uncaught exception that reaches it is logged as an error through the backend's logger.
 */
package com.velrinex.backend

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Logs what escapes the backend's start-up job instead of crashing the process.
 */
internal class ContrastBackendSpecialInlinedCoroutineExceptionHandlerClosure(
    key: CoroutineExceptionHandler.Key,
    private val backend: ContrastBackend,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * The context is not used; only the throwable goes to the log, under a fixed message.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        backend.logger.error(exception) { "the backend's start-up failed" }
    }
}
