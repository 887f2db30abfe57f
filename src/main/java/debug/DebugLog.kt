package debug

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import java.util.logging.Level
import scheduler.TaskScheduler

/**
 * Small helpers shared by background and view code: the task-runner log line and its duration
 * format, and the hit test of a tap against a layout's children.
 */
object DebugLog {

    /** Logs "<group> <message>: <task>" at FINE on the scheduler's logger. */
    @JvmStatic
    fun log(task: Any, group: Any, message: String) {
        TaskScheduler.logger.log(Level.FINE, "$group ${message.padEnd(22)}: $task")
    }

    /** Formats a duration in nanoseconds as whole s, ms or µs, right-aligned in 6 columns. */
    @JvmStatic
    fun formatNanos(nanos: Long): String {
        val text = when {
            nanos <= -999_500_000L -> "${(nanos - 500_000_000L) / 1_000_000_000L} s "
            nanos <= -999_500L -> "${(nanos - 500_000L) / 1_000_000L} ms"
            nanos <= 0L -> "${(nanos - 500L) / 1_000L} µs"
            nanos < 999_500L -> "${(nanos + 500L) / 1_000L} µs"
            nanos < 999_500_000L -> "${(nanos + 500_000L) / 1_000_000L} ms"
            else -> "${(nanos + 500_000_000L) / 1_000_000_000L} s "
        }
        return text.padStart(6)
    }

    /** The visible child of [layout] whose bounds contain (x, y), or null. */
    @JvmStatic
    fun findChildViewAt(layout: ViewGroup, x: Int, y: Int): View? {
        val bounds = Rect()
        for (i in layout.childCount - 1 downTo 0) {
            val child = layout.getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            child.getHitRect(bounds)
            if (bounds.contains(x, y)) return child
        }
        return null
    }
}
