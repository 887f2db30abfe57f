package app.events

import android.os.Bundle

/**
 * Logs one analytics event; the bundle carries the event name and its parameters.
 */
interface EventLogger {
    fun logEvent(bundle: Bundle?)
}
