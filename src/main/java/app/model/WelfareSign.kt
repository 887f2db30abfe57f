/*
 * Holds sign-in data: daily items, background cover, today's and tomorrow's premium, and date.
 */
package app.model

data class WelfareSign(val welfareList: List<WelfareSignItem>, val bgCover: String, val todayPremium: String, val tomorrowPremium: String, val todayDate: String)
