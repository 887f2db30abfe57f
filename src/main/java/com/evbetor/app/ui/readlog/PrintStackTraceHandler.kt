/*
 * Exposes printStackTrace as a Throwable-to-Unit function for error callbacks.
 */
package com.evbetor.app.ui.readlog

object PrintStackTraceHandler : Function1<Throwable, Unit> {
    override operator fun invoke(throwable: Throwable) = throwable.printStackTrace()
}
