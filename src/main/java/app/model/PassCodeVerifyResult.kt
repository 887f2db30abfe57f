package app.model

/**
 * The answer to a pass-code check: code, message and the token it grants.
 */
data class PassCodeVerifyResult(
    @JvmField val code: Int,
    @JvmField val message: String,
    @JvmField val token: String
)
