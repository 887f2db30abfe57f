/*
 * Opens the tag dialog only through activity.runAfterLogin, with "details" as the source.
 */
package com.lanmevia.i18n.app.ui.bookdetail

internal class BookDetailAddTagAction(private val activity: BookDetailActivity) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        activity.runAfterLogin("details", BookDetailAddTagDialogAction(activity))
    }
}
