/*
 * Hides both sign popups, ignoring the tick value; a null binding throws.
 */
package com.lanmevia.i18n.app.ui.bookshelf

import android.view.View

internal class SignHideAction(private val fragment: BookshelfFragment) : (Long) -> Unit {

    override fun invoke(tick: Long) {
        fragment.binding!!.popupSign.visibility = View.GONE
        fragment.binding!!.popupSignTop.visibility = View.GONE
    }
}
