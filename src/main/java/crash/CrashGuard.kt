package crash

/** The same guard as [crashguard.CrashGuard]. */
typealias CrashGuard = crashguard.CrashGuard
