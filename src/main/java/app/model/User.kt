package app.model

/**
 * All properties are val, so a changed user must be built with copy().
 */
data class User(
    val id: Int,
    val nick: String,
    val avatar: String,
    val mobile: String,
    val email: String,
    val emailVerify: Boolean,
    val regTime: Long,
    val vipLevel: Int,
    val vipTime: Long,
    val vipExpiry: Long,
    val coin: Int,
    val premium: Int,
    val dedicatedPremium: Int,
    val checkIn: Boolean,
    val vipState: Boolean,
    val lastLoginType: Int,
    val followAuthorNumber: Int,
    val userIdentity: Int,
    val isShorStoryUser: Boolean
) {
    /** Whether the user has checked in today, under the name the welfare page reads. */
    val checkedIn: Boolean get() = checkIn

    /** Whether this is a signed-in account (a stored user with a server id). */
    fun isLogin(): Boolean = id > 0
}
