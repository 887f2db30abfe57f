package app.model

/**
 * The share token the server issued.
 */
data class ShareTokenInfo(
    @JvmField val token: String,
    @JvmField val url: String = ""
)
