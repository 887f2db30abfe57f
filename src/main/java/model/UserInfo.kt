package model

/**
 * The signed-in user as the screens read it: a row of the user table. [id] is 0 when nobody is
 * signed in.
 */
data class UserInfo(
    val id: Int = 0,
    val nick: String = "",
    val avatar: String = "",
    val mobile: String = "",
    val email: String = "",
    val emailVerify: Boolean = false,
    val regTime: Long = 0L,
    val vipLevel: Int = 0,
    val vipTime: Long = 0L,
    val vipExpiredTime: Long = 0L,
    val coin: Int = 0,
    val premium: Int = 0,
    val dedicatedPremium: Int = 0,
    val checkedIn: Boolean = false,
    val vipState: Boolean = false,
    val lastLoginType: Int = 0,
    val token: String = "",
    val followAuthorNumber: Int = 0,
    val userIdentity: Int = 0,
    val isShortStoryUser: Boolean = false
) {
    val isCheckIn: Boolean
        get() = checkedIn
}
