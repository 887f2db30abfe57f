package ads

/**
 * Result of an ad click launch: the result code of an external open, or whether an in-app
 * launch started.
 */
interface LaunchResultListener {
    fun onLaunchResult(code: Int)

    fun onLaunched(success: Boolean)
}
