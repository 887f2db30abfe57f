package com.evbetor.app

object StackTraceHandler : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, e: Throwable) {
        e.printStackTrace()
    }
}
