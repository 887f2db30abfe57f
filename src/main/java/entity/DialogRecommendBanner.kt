/*
 * A recommendation banner for a dialog: its image, link and title.
 */
package entity

data class DialogRecommendBanner(
    @JvmField val image: String,
    @JvmField val link: String,
    @JvmField val title: String
)
