package com.evbetor.app

import android.os.Looper
import w0.c.b0.c.a
import w0.c.e0.i
import w0.c.v

object MainThreadMapper : i<v, v> {
    override fun apply(scheduler: v): v {
        return a.a(Looper.getMainLooper(), true)
    }

}
