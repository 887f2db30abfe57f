package guard

import crashguard.CrashGuard

/** The crash guard ([CrashGuard]) under the names the tracking code uses. */
object ExceptionGuard {
    @JvmStatic
    fun isDisabled(target: Any): Boolean = CrashGuard.isCrashing(target)

    @JvmStatic
    fun handle(target: Any, error: Throwable) = CrashGuard.handleThrowable(target, error)
}
