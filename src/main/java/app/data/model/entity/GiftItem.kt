package app.data.model.entity

/** One reward of a gift: its name (with its count) and image. */
class GiftItem(
    @JvmField val name: String,
    @JvmField val image: String
)
