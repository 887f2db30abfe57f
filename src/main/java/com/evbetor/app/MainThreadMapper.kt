/*
 * Ignores the scheduler it is given and always returns a new main-looper scheduler that posts
 * async messages.
 */
package com.evbetor.app

import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

object MainThreadMapper : Function<Scheduler, Scheduler> {
    override fun apply(scheduler: Scheduler): Scheduler {
        return AndroidSchedulers.from(Looper.getMainLooper(), true)
    }

}
