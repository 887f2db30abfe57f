package guard

import crashguard.CrashGuard

/** The crash guard ([CrashGuard]) under the names the report code uses. */
object ErrorGuard {
    @JvmStatic
    fun isBlocked(target: Any): Boolean = CrashGuard.isCrashing(target)

    @JvmStatic
    fun handleThrowable(target: Any, error: Throwable) = CrashGuard.handleThrowable(target, error)
}
