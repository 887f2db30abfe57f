package group.deny.snsauth

/**
 * How a sign-in ended: first is what came back (the tokens, or an error or cancel code), second
 * the provider.
 */
sealed class AuthCallback

/**
 * Signed in; values holds the provider's tokens ("token", "idToken").
 */
data class AuthSuccess(val values: Map<String, String>, val authType: AuthType) : AuthCallback() {
    val first: Map<String, String> get() = values
    val second: AuthType get() = authType
}

/**
 * The sign-in failed with the provider's error code.
 */
data class AuthError(val errorCode: Int, val authType: AuthType) : AuthCallback() {
    val first: Int get() = errorCode
    val second: AuthType get() = authType
}

/**
 * The user (or a missing provider setup) cancelled the sign-in.
 */
data class AuthCancelResult(val code: Int, val authType: AuthType) : AuthCallback() {
    val first: Int get() = code
    val second: AuthType get() = authType
}
