/*
 * Reacts to integer state codes for the shelf's edit status. Codes 3 and 11 reapply edit mode with
 * the view model's editMode and showAll values. Codes 8 and 9 set the select-all button to its
 * cancel-all or select-all label. Other codes are ignored.
 */
package com.lanmevia.i18n.app.ui.bookshelf

import com.lanmevia.i18n.app.R

internal class ShelfEditStatusObserver(
    private val fragment: BookshelfFragment
) : (Int) -> Unit {

    override fun invoke(state: Int) {
        if (state == 3) {
            BookshelfFragment.applyEditMode(fragment, fragment.mShelfEditStatusViewModel.editMode)
        }
        if (state == 11) {
            BookshelfFragment.applyEditMode(fragment, fragment.mShelfEditStatusViewModel.showAll)
        }
        if (state == 8) {
            // binding!! throws if the fragment's view binding is null.
            fragment.binding!!.shelfEditSelectAll.setText(
                fragment.getString(R.string.book_shelf_edit_cancel_all)
            )
        }
        if (state == 9) {
            fragment.binding!!.shelfEditSelectAll.setText(
                fragment.getString(R.string.book_shelf_edit_select_all)
            )
        }
    }
}
