package lib.app.core.feature.settings

import app.work.WorkScheduler

/**
 * What a sign-in hands to the account: each call queues the worker that moves the user's
 * preferences between this device and the account.
 */
object UserSettings {

    /** Uploads the reading preferences chosen on this device before sign-in. */
    @JvmStatic
    fun syncPreferences() = enqueue("AsyncUserPreferenceWorker")

    /** Pulls the account's notification settings onto this device. */
    @JvmStatic
    fun loadPreferences() = enqueue("PullPreferenceSettingsWorker")

    /** Reloads the account's user info (its section, membership, balance) at once. */
    @JvmStatic
    fun refreshPreferences() = WorkScheduler.enqueueUserInfoSync(true)

    /** Pushes this device's settings to the account. */
    @JvmStatic
    fun updatePreferences() = WorkScheduler.enqueueSyncPreferenceSettings(null)

    /** Google builds register the push token for the signed-in user. */
    @JvmStatic
    fun applyGoogleChannelPreferences() = WorkScheduler.enqueuePushRegister()

    /** Other builds report their install channel (with the app id) for the signed-in user. */
    @JvmStatic
    fun applyOtherChannelPreferences() = WorkScheduler.enqueueChannelReport()

    private fun enqueue(tag: String) {
        WorkScheduler.mWorkManager.enqueue(WorkScheduler.createWorkRequest(tag, null))
    }
}
