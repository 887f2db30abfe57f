package app.model

/**
 * The answer to a chapter complaint: the server's code and message and the chapter's state.
 */
data class ComplaintChapter(
    @JvmField val code: Int,
    @JvmField val message: String,
    @JvmField val data: ComplaintChapterData
)
