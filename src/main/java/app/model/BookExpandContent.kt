/*
 * A titled piece of text content identified by an integer id.
 */
package app.model

data class BookExpandContent(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val content: String
)
