/*
 * ConfigLoadMapper ignores its Boolean and returns a CompletableSource built from the repository's
 * h5ResourceConfig, with ConfigLoadLambda wrapped in a kind 0 Function1Bridge. ConfigLoadLambda
 * keeps its previous config-list subscriber, so each call hands the old one to
 * H5ConfigManager.disposables before it subscribes again on the main thread.
 * ObserveConfigsChangeLambda then receives every emitted list.
 */
package group.deny.h5

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.c_2
import io.reactivex.internal.operators.flowable.p_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.subscribers.LambdaSubscriber
import mi.CompletableSource
import pi.AndroidSchedulers
import yh.H5ResourceConfig

// Loads the resource config; once it arrives the config list subscription is renewed.
internal object ConfigLoadMapper : (Boolean) -> CompletableSource {
    override fun invoke(it: Boolean): CompletableSource {
        val config = e_2(H5ConfigManager.repo.h5ResourceConfig, Function1Bridge(0, ConfigLoadLambda), 1)
        return c_2(config, 3)
    }
}

internal object ConfigLoadLambda : (H5ResourceConfig?) -> Unit {
    /**
     * This is null before the first call and is replaced on every call, so only the latest
     * subscriber is kept here.
     */
    private var configsSubscriber: LambdaSubscriber<*>? = null

    override fun invoke(it: H5ResourceConfig?) {
        configsSubscriber?.let { subscriber ->
            H5ConfigManager.disposables.a(subscriber)
        }
        val configs = H5ConfigManager.repo.observeH5Configs().e(AndroidSchedulers.mainThread())
        val subscription = p_2(configs, Function1Bridge(1, ObserveConfigsChangeLambda), Functions.d).f()
        configsSubscriber = subscription as LambdaSubscriber<*>
        H5ConfigManager.disposables.b(subscription)
    }
}
