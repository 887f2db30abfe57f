/*
 * HideConfigLambda ignores its Long and tells the listener to hide through onResult(false). It
 * passes any pending show observer to disposables and then starts a new timed Observable whose
 * observer runs ShowConfig. That observer is stored in showObserver so the next call can pass it
 * on in the same way.
 */
package group.deny.h5

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import mi.Observable
import pi.AndroidSchedulers
import vi.SchedulerProvider
import java.util.concurrent.TimeUnit

internal object HideConfigLambda : (Long?) -> Unit {
    override fun invoke(it: Long?) {
        // 隐藏当前的
        H5ConfigManager.onResult?.invoke(false)

        H5ConfigManager.showObserver?.let { observer ->
            H5ConfigManager.disposables.a(observer)
        }
        // Show the config again once the interval has passed.
        val timer = Observable.i(H5ConfigManager.lastIndex.toLong(), TimeUnit.SECONDS, SchedulerProvider.COMPUTATION)
            .f(SchedulerProvider.IO)
            .b(AndroidSchedulers.mainThread())
        val observer = LambdaObserver<Long>(Function1Bridge(3, ShowConfig), Functions.e, Functions.c, Functions.d)
        timer.subscribe(observer)
        H5ConfigManager.showObserver = observer
        H5ConfigManager.disposables.b(observer)
    }
}
