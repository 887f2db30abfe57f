/*
 * Builds a new BookTagDialog on each call and sets its book id before showing it.
 */
package com.lanmevia.i18n.app.ui.bookdetail

internal class BookDetailAddTagDialogAction(private val activity: BookDetailActivity) :
    () -> Unit {
    override fun invoke() {
        val bookTagDialog = BookTagDialog(activity)
        bookTagDialog.bookId = activity.bookId
        bookTagDialog.show()
    }
}
