/*
 * The VIP screen's privileges: first-buy offers, member privileges and their count, premium books,
 * banner and texts.
 */
package entity

data class PrivilegeInfo(
    @JvmField val firstBuys: List<app.model.FirstBuy>,
    @JvmField val privilegeCount: Int,
    @JvmField val memberPrivileges: List<app.model.MemberPrivilege>,
    @JvmField val premiumBooks: List<PremiumBook>,
    @JvmField val bannerImage: String,
    @JvmField val title: String,
    @JvmField val desc: String
)
