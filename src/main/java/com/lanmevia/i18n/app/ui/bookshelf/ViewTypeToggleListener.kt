/*
 * Switches the bookshelf layout option when its entry in the shelf popup is clicked. The current
 * flag is read from mShelfSettingBook, and action code 7 goes to the view model when the flag is
 * true, 6 when it is false. The label and icon are then updated, the opposite flag is saved and
 * the popup closes.
 */
package com.lanmevia.i18n.app.ui.bookshelf

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lanmevia.i18n.app.R

class ViewTypeToggleListener(
    private val fragment: BookshelfFragment,
    private val text: AppCompatTextView,
    private val gridDrawable: Drawable?,
    private val listDrawable: Drawable?
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The flag defaults to true when nothing is stored, so the first click takes the code 7
        // branch.
        fragment.gridMode = fragment.mShelfSettingBook.getBoolean(
                "shelf_adapter_grid",
                true
        )
        if (fragment.gridMode) {
            fragment.mShelfEditStatusViewModel.actionSubject.onNext(7)
            text.text = fragment.getString(R.string.book_shelf_pop_type_grid)
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // set explicitly to the drawable's minimum size.
            gridDrawable?.setBounds(0, 0, gridDrawable.minimumWidth, gridDrawable.minimumHeight)
            text.setCompoundDrawables(gridDrawable, null, null, null)
        } else {
            fragment.mShelfEditStatusViewModel.actionSubject.onNext(6)
            text.text = fragment.getString(R.string.book_shelf_pop_type_list)
            listDrawable?.setBounds(0, 0, listDrawable.minimumWidth, listDrawable.minimumHeight)
            text.setCompoundDrawables(listDrawable, null, null, null)
        }
        // The stored flag is flipped on every click
        fragment.mShelfSettingBook.edit().putBoolean(
                "shelf_adapter_grid",
                !fragment.gridMode
        ).apply()
        fragment.mShelfPopupView.dismiss()
    }

}
