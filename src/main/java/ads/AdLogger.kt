package ads

import android.util.Log

/** Log lines of the ad code. */
object AdLogger {
    @JvmStatic
    fun debug(message: String?) {
        Log.d("Ads", message ?: "")
    }

    @JvmStatic
    fun error(message: String?) {
        Log.e("Ads", message ?: "")
    }
}
