package app.events

import android.os.Bundle

/**
 * Receives the analytics events as they are logged (name and parameters).
 */
interface EventReceiver {
    fun onEvent(bundle: Bundle?, name: String?)
}
