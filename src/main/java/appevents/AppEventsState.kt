package appevents

import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Process-wide state of the app-events logger as AppUtils.getAnonymousDeviceId reads it: the
 * background executor ([c]), the anonymous device id ([f], read through [a]) and the lock ([c()])
 * that guards loading it.
 */
object AppEventsState {
    @JvmField
    val c: ScheduledThreadPoolExecutor = ScheduledThreadPoolExecutor(1)

    @JvmField
    @Volatile
    var f: String? = null

    private val lock = Any()

    @JvmStatic
    fun a(): String? = f

    @JvmStatic
    fun c(): Any = lock
}
