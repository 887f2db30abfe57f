package com.evbetor.app.view

import com.lanmevia.i18n.app.ui.bookshelf.BookshelfFragment
import com.lanmevia.i18n.app.ui.bookshelf.ShelfViewModel
import io.reactivex.subjects.BehaviorSubject

/** Whether the shelf is sorted by read time (else by update time), as the sort popup toggles it. */
var BookshelfFragment.mSortByReadTime: Boolean
    get() = sortByReadTime
    set(value) {
        sortByReadTime = value
    }

/** The shelf's sort order goes out as an action code: 4 by update time, 5 by read time. */
val ShelfViewModel.sortMode: BehaviorSubject<Int>
    get() = actionSubject
