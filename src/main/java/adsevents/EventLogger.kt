package adsevents

import android.util.Log
import android.util.Pair

/**
 * Event log of the ad code: an action with its extra key/value pairs. Nothing is sent anywhere
 * (the ad SDK is a stand-in here); the event goes to the Android log.
 */
object EventLogger {
    @JvmStatic
    fun log(reporter: Any?, source: Any?, action: String, vararg params: Pair<String, String?>) {
        val text = params.joinToString(", ") { "${it.first}=${it.second}" }
        Log.d("AdsEvent", "$action [$text] reporter=$reporter source=$source")
    }
}
