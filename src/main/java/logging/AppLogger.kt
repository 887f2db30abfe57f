package logging

import android.util.Log

/**
 * The app's debug log, written through android.util.Log.
 */
class AppLogger private constructor() {

    /**
     * Logs [message] at [priority] (android.util.Log levels); with [args] the message is a format
     * string.
     */
    fun log(priority: Int, tag: String?, message: String, vararg args: Any?) {
        val text = if (args.isEmpty()) message else String.format(message, *args)
        Log.println(priority, tag ?: TAG, text)
    }

    companion object {
        private const val TAG = "AppLogger"

        @JvmStatic
        val instance = AppLogger()

        @JvmStatic
        fun log(value: Any?) {
            instance.log(Log.DEBUG, null, value.toString())
        }
    }
}
