/*
 * Handles a navigation click on the tag screen: type 0 restarts the tag search from page zero, and
 * any other type closes the hosting activity.
 */
package com.lanmevia.i18n.app.ui.bookstore.storemore

import android.view.View

class NavigationClickListener(
    private val fragment: TagsFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> fragment.viewModel.value.apply {
                page = 0
                requestSearchResult()
            }
            else -> fragment.requireActivity().finish()
        }
    }

}
