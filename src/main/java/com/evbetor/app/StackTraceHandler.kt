/*
 * Crash handler that prints each stack trace. It forwards to the previous default handler only for
 * main-thread crashes, so other threads' exceptions are just printed.
 */
package com.evbetor.app

import android.os.Looper

object StackTraceHandler : Thread.UncaughtExceptionHandler {
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, e: Throwable) {
        e.printStackTrace()
        if (thread == Looper.getMainLooper().thread && previousHandler != null && previousHandler !== this) {
            previousHandler.uncaughtException(thread, e)
        }
    }
}
