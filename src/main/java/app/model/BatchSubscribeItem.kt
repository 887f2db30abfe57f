/*
 * Holds one batch option: a count, a numeric discount and its description text.
 */
package app.model

data class BatchSubscribeItem(
    val count: Int,
    val discount: Int,
    val discountDesc: String
)
