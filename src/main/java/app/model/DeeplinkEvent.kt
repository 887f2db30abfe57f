package app.model

/**
 * An event the server attaches to a deep link.
 */
data class DeeplinkEvent(
    @JvmField val id: Int,
    @JvmField val type: Int,
    @JvmField val url: String,
    @JvmField val title: String,
    @JvmField val params: Map<String, String>
)
