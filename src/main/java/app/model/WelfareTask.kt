package app.model

/**
 * The banner on top of the welfare (task) page.
 */
data class WelfareTask(
    @JvmField val title: String,
    @JvmField val image: String,
    @JvmField val link: String
)
