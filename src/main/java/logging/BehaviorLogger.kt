package logging

import android.util.Log
import com.facebook.LoggingBehavior

/** Log lines of the social SDK code, tagged by behaviour. */
object BehaviorLogger {
    @JvmStatic
    fun log(behavior: LoggingBehavior, tag: String, message: String) {
        Log.d(tag, "[$behavior] $message")
    }
}
