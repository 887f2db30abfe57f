package group.deny.snsauth

/**
 * The social accounts a user can sign in with.
 */
enum class AuthType {
    AUTH_TYPE_GOOGLE,
    AUTH_TYPE_LINE,
    AUTH_TYPE_FACEBOOK,
    AUTH_TYPE_TWITTER,
}
