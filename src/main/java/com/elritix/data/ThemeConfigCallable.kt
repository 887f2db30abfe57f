package com.elritix.data

import android.text.format.DateUtils
import com.elritix.data.network.model.ThemeConfigModel
import io.reactivex.internal.operators.completable.c_2
import io.reactivex.internal.operators.completable.d_2
import io.reactivex.internal.operators.single.e_2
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
            d_2.a
        } else {
            val configs = coreStore.network.api.fetchThemeConfig()
            // The fetched list goes to an empty function, so nothing is mapped here.
            val onFetched = FunctionAdapter(5) { _: List<ThemeConfigModel> -> }
            val fetched = e_2(configs, onFetched, 1)
            c_2(fetched, 3)
        }
        return result
    }
}
