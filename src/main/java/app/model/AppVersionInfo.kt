package app.model

/**
 * The result of the update check: the newest version, whether updating is required, the notes
 * and where to get it. An empty object means no update information.
 */
data class AppVersionInfo(
    @JvmField val versionCode: Int = 0,
    @JvmField val versionName: String = "",
    @JvmField val forceUpdate: Boolean = false,
    @JvmField val desc: String = "",
    @JvmField val url: String = ""
)
