/*
 * Base view model with a coroutine exception handler that logs through the subclass logger, and a
 * message LiveData exposed read-only.
 */
package com.selvarex.pr.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import mu.KLogger

abstract class BaseViewModel : ViewModel() {
    abstract val logger: KLogger

    val handler: CoroutineExceptionHandler = object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        // Reads logger only when an exception arrives, so a subclass logger set after base
        // construction is ready by then.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logger.info { exception.stackTraceToString() }
        }
    }

    val _handlermessage = MutableLiveData<String>()

    val handlerMessage: LiveData<String>
        get() = _handlermessage
}
