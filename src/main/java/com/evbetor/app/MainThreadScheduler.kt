/*
 * Never invokes the supplied Callable; each apply returns a new async main-looper scheduler, so
 * the callable's scheduler is never created.
 */
package com.evbetor.app

import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import java.util.concurrent.Callable

object MainThreadScheduler : Function<Callable<Scheduler>, Scheduler> {
    override fun apply(schedulerCallable: Callable<Scheduler>): Scheduler {
        return AndroidSchedulers.from(Looper.getMainLooper(), true)
    }
}
