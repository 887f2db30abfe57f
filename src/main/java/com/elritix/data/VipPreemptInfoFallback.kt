package com.elritix.data

import com.elritix.data.network.model.VipPreemptInfoModel
import ih.VipPreemptInfo
import io.reactivex.Single
import io.reactivex.SingleSource

// Falls back to the cached info when the request fails; rethrows when nothing is cached.
internal class VipPreemptInfoFallback(private val cache: VipPreemptInfoModel?) :
    (Throwable) -> SingleSource<out VipPreemptInfo> {
    override fun invoke(error: Throwable): SingleSource<out VipPreemptInfo> {
        return if (cache == null) {
            // Keeps the original failure instead of reporting a cache miss.
            Single.error(error)
        } else {
            // Cached data is emitted as a success, indistinguishable from fresh data.
            Single.just(VipPreemptInfo(cache.a, cache.b, cache.c))
        }
    }
}
