package com.lanmevia.i18n.app.ui.bookshelf

import io.reactivex.functions.Action

/**
 * Type 0 clears the shelf's update marks; any other type pushes true into dataSubject.
 */
class BookshelfTask(val viewModel: ShelfViewModel, private val type: Int) :
    Action {

    override fun run() {
        when (type) {
            0 -> {
                // Clears the update mark of every book on the current user's shelf.
                val coreStore = viewModel.repository.coreStore
                val db = coreStore.database.provider.db
                db.openHelper.writableDatabase.execSQL(
                    "update book_shelf set bookUpdateState = 0 where userId = ?",
                    arrayOf<Any>(coreStore.getUserId())
                )
            }
            else -> viewModel.dataSubject.onNext(true)
        }
    }
}
