package adsruntime

import android.util.Log

/**
 * Runtime of the ad code. Its [reporter] receives errors caught inside the ad code; they are logged.
 */
class AdsRuntime private constructor() {
    val reporter: Reporter = Reporter()

    class Reporter {
        fun report(where: String, error: Throwable) {
            Log.w("AdsRuntime", where, error)
        }
    }

    companion object {
        @JvmStatic
        val instance: AdsRuntime = AdsRuntime()
    }
}
