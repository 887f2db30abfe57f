package domain

/**
 * The signed-in user as the domain layer reads it.
 */
data class UserInfo(
    val id: Int,
    val nick: String,
    val avatar: String,
    val mobile: String,
    val email: String,
    val isEmailVerified: Boolean,
    val registerTime: Long,
    val vipLevel: Int,
    val vipTime: Long,
    val vipExpiredTime: Long,
    val coin: Int,
    val premium: Int,
    val dedicatedPremium: Int,
    val signed: Boolean,
    val vipStatus: Boolean,
    val lastType: Int,
    val followCount: Int,
    val identity: Int,
    val isShortStoryUser: Boolean
)
