package guard

/** The crash guard. */
typealias CrashGuard = crashguard.CrashGuard
