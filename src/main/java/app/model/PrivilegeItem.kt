package app.model

/**
 * One VIP privilege: a drawable shown for it (or an image url), its title and its description.
 */
data class PrivilegeItem(
    @JvmField val imageResource: Int,
    @JvmField val image: String,
    @JvmField val title: String,
    @JvmField val description: String
)
