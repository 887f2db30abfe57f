package app.bookstore.adapter

/*
 * The adapters of a recommend section under the names RecommendAdapters gives them. The body
 * adapters are the grid/list adapters of this package; the header is BookTitleAdapter.
 */

/** Mode 103: three covers, then text rows. */
typealias LinearBookListenAdapter = BookSimpleAdapter

/** Mode 107: one large cover, then a grid. */
typealias BookSingleAdapter = BookGridAdapter2

/** Mode 108: one large cover, then rows. */
typealias BookCategoryAdapter = BookMixedAdapter

/**
 * The header of a recommend section: its title with the "more" button that opens [footer] (shown
 * when the section has a footer link), on a white background for [type] 0 and pink otherwise.
 * The title layout has no subtitle line, so [desc] and [showSubtitle] are not shown; [indexInPage]
 * and [first] do not change the header's look.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SectionHeaderAdapter(
    type: Int,
    indexInPage: Int,
    title: String,
    desc: String,
    footer: String,
    first: Boolean,
    showSubtitle: Boolean
): BookTitleAdapter = BookTitleAdapter(type, 0L, title, footer, "", false, footer.isNotEmpty())
