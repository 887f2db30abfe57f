package app.ads

/**
 * The var fields (nick, avatar, vipExpiredTime, coin, premium and others) can change in place;
 * token and lastLoginTime may be null.
 */
data class UserEntity(
    val uid: Int  // 用户id
    , var nick: String
    , var avatar: String
    , val mobile: String  // 手机
    , val email: String  // 邮箱
    /**
     *  邮箱验证
     */
    , val emailVerify: Int
    , val regTime: Long // 注册时间
    , val vipLevel: Int // vip等级
    , val vipTime: Long // vip开始时间
    , var vipExpiredTime: Long // vip结束时间
    , var coin: Int // 金币金额
    , var premium: Int // 尊享点
    , var dedicatedPremium: Int // 专属尊享点
    , var checkedIn: Boolean // 今日是否已签到
    , var vipState: Boolean
    , var lastLoginType: Int
    , var token: String?
    , var lastLoginTime: Long?
    , val followAuthorNumber: Int  // 当前用户关注作者数量
    , val userIdentity: Int  // 用户身份
    , val isShortStoryUser: Boolean  // 短剧用户标识
)
