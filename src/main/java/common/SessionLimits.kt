package common

/**
 * Limits of a crash-report session: custom exception events kept, and complete sessions kept.
 */
class SessionLimits(
    @JvmField val maxCustomExceptionEvents: Int,
    @JvmField val maxCompleteSessionsCount: Int
)
