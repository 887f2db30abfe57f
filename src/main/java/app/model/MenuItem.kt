package app.model

/**
 * One entry of the account center's motion menu. [direction] "up" puts it in the upper list, any
 * other value in the lower one. [badgeType] 1 shows a red dot, 2 and 3 show [badgeText] on a
 * background of [badgeColor] ("#RRGGBB" or "#AARRGGBB", empty for the layout's own). [link] is
 * routed when the entry is tapped.
 */
data class MenuItem(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val icon: String,
    @JvmField val link: String,
    @JvmField val direction: String = "",
    @JvmField val badgeType: Int = 0,
    @JvmField val badgeText: String = "",
    @JvmField val badgeColor: String = ""
)
