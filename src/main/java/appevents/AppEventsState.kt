package appevents

import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Process-wide state of the app-events logger as AppUtils.getAnonymousDeviceId reads it: the
 * [backgroundExecutor], the [anonymousAppDeviceGUID] and the [staticLock] that guards loading it.
 */
object AppEventsState {
    @JvmField
    val backgroundExecutor: ScheduledThreadPoolExecutor = ScheduledThreadPoolExecutor(1)

    @JvmField
    @Volatile
    var anonymousAppDeviceGUID: String? = null

    @JvmField
    val staticLock = Any()
}
