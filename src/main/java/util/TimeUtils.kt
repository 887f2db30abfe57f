package util

import java.util.Calendar

/**
 * Checks on the times the repositories store next to their cached replies.
 */
object TimeUtils {

    /**
     * A stored time counts only when it is set and not ahead of the clock (a clock set back
     * makes a cache fresh for ever otherwise).
     */
    @JvmStatic
    fun isValidTime(time: Long): Boolean = time > 0 && time <= System.currentTimeMillis()

    @JvmStatic
    fun isToday(time: Long): Boolean = time > 0 && startOfDay(time) == startOfDay(System.currentTimeMillis())

    /**
     * Midnight, local time, of the day that holds [time].
     */
    @JvmStatic
    fun startOfDay(time: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }
}

fun isValidTime(time: Long): Boolean = TimeUtils.isValidTime(time)

/**
 * The receiver is a cache time; like [isValidTime], it must be set and not ahead of the clock
 * before the caller compares it with a cache duration.
 */
fun Long.isTimeout(): Boolean = TimeUtils.isValidTime(this)
