package com.evbetor.app

import android.os.Looper
import w0.c.b0.c.a
import w0.c.e0.i
import w0.c.v
import java.util.concurrent.Callable

object MainThreadScheduler : i<Callable<v>, v> {
    override fun apply(schedulerCallable: Callable<v>): v {
        return a.a(Looper.getMainLooper(), true)
    }
}
