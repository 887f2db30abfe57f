package app.model

/**
 * When ads may be shown in web pages: the pages, whether it is on, and the time window.
 */
data class WebViewAdConfig(
    @JvmField val urls: List<String>,
    @JvmField val enabled: Boolean,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long
)
