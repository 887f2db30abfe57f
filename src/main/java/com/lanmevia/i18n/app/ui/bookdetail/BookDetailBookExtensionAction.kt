/*
 * Reflects the book's library and reading state on the detail page. Being in the library switches
 * the add button's text and icon to the added look and sets activity.isLoaded, which
 * BookDetailAddAction checks to choose removing over adding.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import app.model.BookExtension
import com.lanmevia.i18n.app.R

internal class BookDetailBookExtensionAction(private val activity: BookDetailActivity) :
    (BookExtension) -> Unit {

    override fun invoke(extension: BookExtension) = with(activity) {
        if (extension.isInLibrary) {
            addText.value.text = getString(R.string.detail_already_detail)
            addImage.value.setBackgroundResource(R.drawable.ic_book_detail_added)
            isLoaded = true
        } else {
            addImage.value.setBackgroundResource(R.drawable.ic_book_detail_add)
            addText.value.text = getString(R.string.add_to_bookshelf)
            isLoaded = false
        }

        // An empty lastReadChapter shows "start reading"; any other value shows "continue
        // reading".
        readText.value.text = getString(if (extension.lastReadChapter.isEmpty()) R.string.detail_start_reading else R.string.continue_reading)
    }
}
