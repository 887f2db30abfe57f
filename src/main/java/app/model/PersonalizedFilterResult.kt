/*
 * Wraps one PersonalizedFilterBooks under its data field, adding no other values.
 */
package app.model

data class PersonalizedFilterResult(
    @JvmField val data: PersonalizedFilterBooks
)
