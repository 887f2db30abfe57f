package com.elritix.data

import android.text.format.DateUtils
import com.elritix.data.network.model.ThemeConfigModel
import io.reactivex.Completable
import java.util.concurrent.Callable

class ThemeConfigCallable(val owner: ThemeDataRepository, val cacheMillis: Long) : Callable<Any> {
    override fun call(): Any {
        val coreStore = owner.coreStore
        // pair.first is the last fetch time in milliseconds, and 0 means none is recorded.
        val pair = coreStore.keyValueStore.getThemeConfigCacheInfo()
        // Skips the request while the last fetch is recent and from today
        val result = if (pair.first != 0L
                && System.currentTimeMillis() - pair.first <= cacheMillis
                && DateUtils.isToday(pair.first)) {
            // Example: after a fetch at 23:00 with a one-day window, a call at 00:30 still fetches
            // because the date has changed.
            Completable.complete()
        } else {
            val configs = coreStore.network.api.fetchThemeConfig()
            // The fetched list goes to an empty function, so nothing is mapped here.
            val onFetched = FunctionAdapter(5) { _: List<ThemeConfigModel> -> }
            val fetched = configs.doOnSuccess(onFetched)
            fetched.ignoreElement()
        }
        return result
    }
}
