/*
 * Singleton no-argument function whose call does nothing and returns Unit.
 */
package com.selvarex.pr.backend

internal object NoopLogger : () -> Unit {
    override fun invoke() {}
}
