package app.model

/**
 * A book picked for the end page's "selected" list, with its cover size for the layout.
 */
data class SelectedItem(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val desc: String,
    @JvmField val link: String,
    @JvmField val bookId: Int,
    @JvmField val bookName: String,
    @JvmField val type: Int,
    @JvmField val sort: Int,
    @JvmField val label: String,
    @JvmField val authorName: String,
    @JvmField val intro: String,
    @JvmField val wordCount: Int,
    @JvmField val status: Int,
    @JvmField val cover: com.elritix.domain.model.Image?,
    @JvmField val readNum: Int = 0,
    @JvmField val width: Int = 0,
    @JvmField val height: Int = 0
)
