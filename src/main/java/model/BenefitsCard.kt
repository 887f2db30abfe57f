package model

/**
 * A coupon (prize card) as the coupon list shows it. [status]: 1 not used yet, 2 in use, 3
 * expired, 4 used up; times are in seconds. [expanded] is whether its instructions are open.
 */
class BenefitsCard(
    val id: Int,
    val name: String,
    val shortDesc: String,
    val desc: String,
    val status: Int,
    val startTime: Long,
    val endTime: Long,
    val usingText: String,
    val usingSubtext: String,
    val route: String,
    val remindGone: Boolean
) {
    var expanded: Boolean = false
}
