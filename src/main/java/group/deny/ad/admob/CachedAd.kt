/*
 * Base for a cached ad: ready while LOADED and at most 50 minutes old by elapsedRealtime, and
 * expired once older than that or FAILED; a LOADING entry is neither.
 */
package group.deny.ad.admob

import android.os.SystemClock
import java.util.concurrent.TimeUnit

abstract class CachedAd(
    var state: LoadingState,
    val loadedAt: Long
) {
    private val ttlMillis = TimeUnit.MINUTES.toMillis(50)

    fun isExpired(): Boolean {
        return SystemClock.elapsedRealtime() - loadedAt > ttlMillis || state == LoadingState.FAILED
    }

    fun isReady(): Boolean {
        return SystemClock.elapsedRealtime() - loadedAt <= ttlMillis
                && state == LoadingState.LOADED
    }

    fun updateState(newState: LoadingState) {
        state = newState
    }
}
