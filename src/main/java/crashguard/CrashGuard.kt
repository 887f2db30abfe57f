package crashguard

import shield.CrashShield

/**
 * Stops a callback that once threw from running again (the same book-keeping as
 * [shield.CrashShield]): [handleThrowable] records the object and logs, [isCrashing] /
 * [isObjectCrashing] tell its later calls to return at once.
 */
object CrashGuard {
    @JvmStatic
    fun isCrashing(target: Any): Boolean = CrashShield.isCrashing(target)

    @JvmStatic
    fun isObjectCrashing(target: Any): Boolean = CrashShield.isCrashing(target)

    @JvmStatic
    fun handleThrowable(target: Any, error: Throwable) = CrashShield.handle(target, error)

    @JvmStatic
    fun handle(target: Any, error: Throwable) = CrashShield.handle(target, error)
}
