package entity

/**
 * The VIP screen's products and privileges, and whether the user is a member until when.
 */
data class UserVIPInfoDetail(
    @JvmField val rechargeList: List<UserVIPRecharge>,
    @JvmField val privilegeInfo: PrivilegeInfo,
    @JvmField val isMember: Boolean,
    @JvmField val expireTime: Long
)
