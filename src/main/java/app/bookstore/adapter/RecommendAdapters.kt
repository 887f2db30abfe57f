/*
 * Turns one recommend section into vlayout adapters and appends them, in display order, to the
 * caller's list. The mode number picks the pair. 129 gives a header and a genre grid, 133 gives an
 * optional header and a tag strip, and 130 gives a header and a horizontal book row. Other modes
 * give a header and a book adapter chosen by a second mode switch. countItemsBefore supplies each
 * book adapter's base index by totalling the items of earlier sections.
 */
package app.bookstore.adapter

import app.model.Recommend
import com.alibaba.android.vlayout.DelegateAdapter

object RecommendAdapters {
    fun addRecommendItems(
        delegateAdapters: ArrayList<DelegateAdapter.Adapter<*>>,
        position: Int,
        mode: Int,
        recommends: List<Recommend>,
        spanCount: Int,
        onBindViewHolderListener: ItemListener
    ) {
        // Throws if position is outside recommends; callers pass an index into the same list.
        val res = recommends[position]

        val title = res.title
        // Only the section at index 0 is marked first, and SectionHeaderAdapter receives this
        // flag.
        val first = position == 0
        val desc = res.subtitle
        // The subtitle is shown only when it is non-empty.
        val showSubtitle = desc.isNotEmpty()
        val indexInPage = res.sortId
        val footer = res.footer

        when (mode) {
            // Genre grid: a header of style 0, then GenreGridAdapter, which receives spanCount as
            // its layoutStyle.
            129 -> {
                delegateAdapters.add(
                    SectionHeaderAdapter(
                        0,
                        indexInPage,
                        title,
                        desc,
                        footer,
                        first,
                        showSubtitle
                    )
                )
                val genreGridAdapter = GenreGridAdapter(res, spanCount)
                delegateAdapters.add(genreGridAdapter)
            }
            133 -> {
                // Tag strip: the style-1 header is added only when the title is non-empty; the
                // TopTagAdapter is always added.
                if (title.isNotEmpty()) {
                    delegateAdapters.add(
                        SectionHeaderAdapter(
                            1,
                            indexInPage,
                            title,
                            desc,
                            footer,
                            first,
                            showSubtitle
                        )
                    )
                }
                val topTagAdapter = TopTagAdapter(res)
                delegateAdapters.add(topTagAdapter)
            }
            130 -> {
                val books = res.books
                // The offset counts every item shown by the sections before this one, so item
                // indexes in this row continue from them.
                val baseIndex = countItemsBefore(position, recommends)
                val recommendId = res.recommendId.toString()
                delegateAdapters.add(
                    SectionHeaderAdapter(
                        0,
                        indexInPage,
                        title,
                        desc,
                        footer,
                        first,
                        showSubtitle
                    )
                )
                val horizontalBookAdapter =
                    HorizontalBookAdapter(position, baseIndex, spanCount, recommendId)
                // Copies res.books into a new ArrayList, because setBooks takes an ArrayList.
                horizontalBookAdapter.setBooks(ArrayList(books))
                // Set right after construction and before the adapter is added, so the listener is
                // in place before any holder is created.
                horizontalBookAdapter.setItemListener(onBindViewHolderListener)
                delegateAdapters.add(horizontalBookAdapter)
            }
            else -> {
                val books = res.books
                val recommendId = res.recommendId
                delegateAdapters.add(
                    SectionHeaderAdapter(
                        0,
                        indexInPage,
                        title,
                        desc,
                        footer,
                        first,
                        showSubtitle
                    )
                )
                val adapter: BaseBookAdapter
                // Computed afresh for each section. It walks every earlier section, so building n
                // sections takes about n²/2 steps.
                val baseIndex = countItemsBefore(position, recommends)
                val recommendIdString = recommendId.toString()
                // 101 and 124 both use GridBookAdapter, with 3 and 4 columns. 102 and any unlisted
                // mode use LinearBookAdapter. 103, 106, 107 and 108 use their own adapters, set up
                // through properties.
                when (mode) {
                    101 -> adapter = GridBookAdapter(
                        position,
                        baseIndex,
                        recommendIdString
                    ).apply {
                        this.spanCount = 3
                    }
                    102 -> adapter = LinearBookAdapter(
                        position,
                        baseIndex,
                        recommendIdString
                    )
                    103 -> {
                        val listenAdapter = LinearBookListenAdapter()
                        // books starts empty here; the real list arrives through the setBooks call
                        // after the switch.
                        listenAdapter.books = emptyList()
                        listenAdapter.offset = baseIndex
                        listenAdapter.position = position
                        listenAdapter.recommendId = recommendIdString
                        adapter = listenAdapter
                    }
                    106 -> {
                        val listAdapter = BookListAdapter()
                        listAdapter.books = ArrayList<app.model.BookInfo>()
                        listAdapter.offset = baseIndex
                        listAdapter.position = position
                        listAdapter.recommendId = recommendIdString
                        adapter = listAdapter
                    }
                    107 -> {
                        val singleAdapter = BookSingleAdapter()
                        singleAdapter.books = emptyList()
                        singleAdapter.offset = baseIndex
                        singleAdapter.position = position
                        singleAdapter.recommendId = recommendIdString
                        adapter = singleAdapter
                    }
                    108 -> {
                        val categoryAdapter = BookCategoryAdapter()
                        categoryAdapter.books = emptyList()
                        categoryAdapter.offset = baseIndex
                        categoryAdapter.position = position
                        categoryAdapter.recommendId = recommendIdString
                        adapter = categoryAdapter
                    }
                    124 -> adapter = GridBookAdapter(
                        position,
                        baseIndex,
                        recommendIdString
                    ).apply {
                        this.spanCount = 4
                    }
                    else -> adapter = LinearBookAdapter(
                        position,
                        baseIndex,
                        recommendIdString
                    )
                }
                // Every branch sets the listener and books before the adapter is added to the
                // list.
                adapter.listener = onBindViewHolderListener
                adapter.setBooks(books)
                delegateAdapters.add(adapter)
            }
        }
    }

    // Number of items shown by all sections before the given position.
    fun countItemsBefore(position: Int, recommends: List<Recommend>): Int {
        // Each earlier section counts the size of its first non-empty list, checked in the order
        // books, banners, tags, genres. For example, sections holding 6 books, then 3 banners and
        // no books, then nothing give 9 for position 3. A section with books is never also counted
        // for its banners.
        var count = 0
        for (i in 0 until position) {
            val recommend = recommends[i]
            count += if (recommend.books.isNotEmpty()) {
                recommend.books.size
            } else if (recommend.banners.isNotEmpty()) {
                recommend.banners.size
            } else if (recommend.tags.isNotEmpty()) {
                recommend.tags.size
            } else if (recommend.genres.isNotEmpty()) {
                recommend.genres.size
            } else {
                0
            }
        }
        return count
    }
}
