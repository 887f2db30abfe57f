/*
 * One chapter's id and title; ChapterPreList holds four of them.
 */
package app.model

data class ChapterPreEntry(
    @JvmField val id: Int,
    @JvmField val title: String
)
