package app.data.model.entity

/**
 * A gift of a gift package: a task whose rewards are [items]. status: 0 under way (the button
 * shows [actionLabel] and opens [action]), 1 ready to claim, 2 claimed; any other value lost.
 */
class GiftPackage(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val status: Int,
    @JvmField val actionLabel: String,
    @JvmField val action: String,
    @JvmField val items: List<GiftItem>
)
