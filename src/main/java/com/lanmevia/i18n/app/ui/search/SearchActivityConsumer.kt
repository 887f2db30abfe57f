package com.lanmevia.i18n.app.ui.search

import android.view.View
import io.reactivex.functions.Consumer

/**
 * The search field's consumers: kind 0 shows the cancel button while there is text, kind 1 (after
 * the pause in typing) shows the result screen, kind 2 hands the keyword to a result screen that is
 * already up, and kind 3 (the keyboard's search action) searches the text at once.
 */
class SearchActivityConsumer(private val activity: SearchActivity, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> activity.cancelView.visibility =
                if ((value as CharSequence).isNotEmpty()) View.VISIBLE else View.GONE
            1 -> activity.onKeywordChanged(value as CharSequence)
            2 -> {
                val keyword = (value as CharSequence).toString()
                val fragment = activity.resultFragment
                if (keyword.isNotEmpty() && fragment != null && fragment.isAdded) {
                    fragment.searchKeyword(keyword)
                }
            }
            else -> {
                activity.onKeywordChanged(activity.searchView.text)
                activity.searchView.clearFocus()
            }
        }
    }
}
