/*
 * Describes a theme by title, type, start and end times, and an image string.
 */
package app.model

data class ThemeConfig(
        val title: String,
        val type: Int,
        val startTime: Long,
        val endTime: Long,
        val image: String
)
