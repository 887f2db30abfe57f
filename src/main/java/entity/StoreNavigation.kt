/*
 * A store section's navigation entry: name, icon, link, type and color.
 */
package entity

data class StoreNavigation(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val icon: String,
    @JvmField val link: String,
    @JvmField val type: Int,
    @JvmField val color: String
)
