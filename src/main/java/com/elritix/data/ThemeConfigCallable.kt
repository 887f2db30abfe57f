/*
 * A Callable that builds the Completable used to refresh the theme configs. While the cached copy
 * is fresh it completes at once. Otherwise it fetches the configs, stores them as JSON together
 * with the fetch time, and invalidates "theme_config" in RxStore.
 */
package com.elritix.data

import android.text.format.DateUtils
import com.elritix.data.network.model.ThemeConfigModel
import io.reactivex.Completable
import com.elritix.common.transform.RxStore
import com.squareup.moshi.Types
import java.util.concurrent.Callable

class ThemeConfigCallable(val owner: ThemeDataRepository, val cacheMillis: Long) : Callable<Any> {
    override fun call(): Any {
        val coreStore = owner.coreStore
        val pair = coreStore.keyValueStore.getThemeConfigCacheInfo()
        // Skips the request while the last fetch is recent and from today
        val result = if (pair.first != 0L
                && System.currentTimeMillis() - pair.first <= cacheMillis
                && DateUtils.isToday(pair.first)) {
            // For example, with cacheMillis 3600000, a fetch saved ten minutes ago today skips the
            // request. A fetch saved ten minutes ago but before midnight does not skip it, and a
            // saved time of 0 never skips it.
            Completable.complete()
        } else {
            val configs = coreStore.network.api.fetchThemeConfig()
            // The fetched list is kept with its time, and readers of "theme_config" read it again.
            val onFetched = FunctionAdapter(5) { list: List<ThemeConfigModel> ->
                coreStore.keyValueStore.setString("themeconfig", coreStore.keyValueStore.client.getMoshi()
                    .adapter<List<ThemeConfigModel>>(Types.newParameterizedType(List::class.java, ThemeConfigModel::class.java)).toJson(list))
                // The JSON and the time are both written before the invalidation, which comes
                // last.
                coreStore.keyValueStore.setTime(System.currentTimeMillis(), "themeconfig:time")
                RxStore.invalidate("theme_config")
            }
            val fetched = configs.doOnSuccess(onFetched)
            // The list is dropped, so callers see only completion or the fetch's error.
            fetched.ignoreElement()
        }
        return result
    }
}
