package group.deny.app.reader

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * The timed messages of the page's gesture tracking: 1 the press has lasted long enough to show
 * it, 2 it has become a long press, 3 a tap has been confirmed (no second tap follows).
 */
class GestureHandler(private val tracker: GestureTracker) : Handler(Looper.getMainLooper()) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1 -> tracker.lastDownEvent?.let { tracker.listener.onShowPress(it) }
            2 -> {
                removeMessages(3)
                tracker.isInLongPress = true
                tracker.lastDownEvent?.let { tracker.listener.onLongPress(it) }
            }
            3 -> {
                // No double-tap listener is set, so a confirmed tap needs nothing more.
            }
            else -> throw RuntimeException("Unknown message $msg")
        }
    }
}
