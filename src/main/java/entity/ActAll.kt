/*
 * Immutable record of an entry with its time window, type, status and link. @JvmField lets Java
 * read each value as a plain field.
 */
package entity

data class ActAll(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val image: String,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long,
    @JvmField val type: Int,
    @JvmField val status: Int,
    @JvmField val link: String,
    @JvmField val hot: Boolean,
    @JvmField val desc: String
)
