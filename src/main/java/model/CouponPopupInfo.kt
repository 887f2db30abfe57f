package model

/**
 * The popup a coupon screen shows: its title and description, a time in seconds, the texts of
 * its action and close buttons, and the link the action opens.
 */
data class CouponPopupInfo(
    val title: String = "",
    val desc: String = "",
    val time: Long = 0L,
    val actionText: String = "",
    val closeText: String = "",
    val url: String = ""
)
