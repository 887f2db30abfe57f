/*
 * A preference option a store section offers, by id and name.
 */
package entity

data class UserPrefer(
    @JvmField val id: Int,
    @JvmField val name: String
)
