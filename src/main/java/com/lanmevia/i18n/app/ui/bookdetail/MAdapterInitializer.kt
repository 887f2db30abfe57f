package com.lanmevia.i18n.app.ui.bookdetail

import com.lanmevia.i18n.app.R

internal object MAdapterInitializer : () -> BookDetailAdapter {
    override fun invoke(): BookDetailAdapter {
        // These view type numbers must match the cases in BookDetailAdapter.convert: 1 header, 2
        // topic, 3 title, 4 book.
        return BookDetailAdapter(null).apply {
            addItemType(1, R.layout.book_detail_item_grid)
            addItemType(3, R.layout.list_item_title_1)
            addItemType(4, R.layout.book_grid_item_2)
            addItemType(2, R.layout.book_topic_item)
            // book grid items take one span, all other rows take the full width
            setSpanSizeLookup { gridLayoutManager, position ->
                if (getItemViewType(position) == 4) 1 else gridLayoutManager.spanCount
            }
        }
    }
}
