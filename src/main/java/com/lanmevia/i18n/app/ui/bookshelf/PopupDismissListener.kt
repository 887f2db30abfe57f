/*
 * Undoes the window dimming applied before a bookshelf popup opens, by setting the activity
 * window's alpha back to 1 when the popup is dismissed.
 */
package com.lanmevia.i18n.app.ui.bookshelf

import android.widget.PopupWindow

class PopupDismissListener : PopupWindow.OnDismissListener {

    private val type: Int
    private val shelfFragment: BookshelfFragment

    constructor(shelfFragment: BookshelfFragment, type: Int) {
        this.type = type
        this.shelfFragment = shelfFragment
    }

    // Restores full window brightness once the popup closes
    override fun onDismiss() {
        // Both type values take the same steps. The attributes must be assigned back to the window
        // for the new alpha to take effect.
        when (type) {
            0 -> {
                val layoutParams = shelfFragment.requireActivity().window.attributes
                layoutParams.alpha = 1f
                shelfFragment.requireActivity().window.attributes = layoutParams
            }
            else -> {
                val layoutParams = shelfFragment.requireActivity().window.attributes
                layoutParams.alpha = 1f
                shelfFragment.requireActivity().window.attributes = layoutParams
            }
        }
    }

}
