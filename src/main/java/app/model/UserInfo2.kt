/*
 * Holds a user's id, name, avatar and VIP level and type; toString labels it UserInfo.
 */
package app.model

data class UserInfo2(
    val id: Int,
    val name: String,
    val avatar: String,
    val vipLevel: Int,
    val vipType: Int,
) {
    override fun toString(): String =
        "UserInfo(id=$id, name=$name, avatar=$avatar, vipLevel=$vipLevel, vipType=$vipType)"
}
