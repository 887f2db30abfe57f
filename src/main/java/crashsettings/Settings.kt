package crashsettings

import common.SessionLimits

/**
 * Crash-report settings as fetched: when they expire (epoch ms), the session limits, the
 * features, and the on-demand upload rate and back-off.
 */
class Settings(
    @JvmField val expiresAtMillis: Long,
    @JvmField val sessionData: SessionLimits,
    @JvmField val featureFlags: FeatureFlags,
    @JvmField val onDemandUploadRatePerMinute: Double,
    @JvmField val onDemandBackoffBase: Double,
    @JvmField val onDemandBackoffStepDurationSeconds: Int
)
