package app.model

/**
 * Version update information
 *
 * @property version          Update the version number
 * @property content          Version information
 * @property downloadUrl      Download the address
 * @property updateVersion    Do you need to update the version
 * @property forcedUpdate       Do you need to force updates
 * @property versionCode      Specific version
 * @property title             entitled
 * @property siteName         Website name
 * @property abTest           Is it an abtest
 */
data class AppVersionNew(
        val content: String,
        val downloadUrl: String,
        @JvmField
        val forcedUpdate: Int,
        val siteName: String,
        val title: String,
        val updateVersion: Int,
        val version: String,
        val versionCode: Int,
        val abTest: Boolean
)
