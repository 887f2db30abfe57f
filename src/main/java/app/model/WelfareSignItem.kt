/*
 * Describes one sign-in day: reward amounts, status, icon, activity flag, date and ad-watch
 * details.
 */
package app.model

data class WelfareSignItem(val signedDay: Int, val premium: Int, val finalPremium: Int, val status: String, val iconUrl: String, val inActivity: Boolean, val date: String, val watchedCheckInAd: Boolean, val watchedCheckInAdVouchers: Int)
