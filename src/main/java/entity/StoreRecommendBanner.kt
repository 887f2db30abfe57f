/*
 * A banner of a store section: image, title, description, link, start and end times, type and
 * background color.
 */
package entity

data class StoreRecommendBanner(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val image: String,
    @JvmField val link: String,
    @JvmField val desc: String,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long,
    @JvmField val type: Int,
    @JvmField val bgColor: String
)
