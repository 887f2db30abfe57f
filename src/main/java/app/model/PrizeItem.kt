/*
 * Describes one prize by icon, count, type and days of validity.
 */
package app.model

data class PrizeItem(val icon: String, val number: Int, val type: String, val validDay: Int)
