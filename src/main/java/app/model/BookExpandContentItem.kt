/*
 * Holds one chapter's id, title and text content as an immutable value.
 */
package app.model

data class BookExpandContentItem(val chapterId: Int, val chapterTitle: String, val content: String)
