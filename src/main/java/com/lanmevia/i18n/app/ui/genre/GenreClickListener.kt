/*
 * Handles clicks for GenreFragment by type. Type 0 finishes the host activity after any running
 * exit transition; any other type shows the loading state and asks the view model to fetch the
 * genre list again.
 */
package com.lanmevia.i18n.app.ui.genre

import android.view.View
import androidx.core.app.ActivityCompat

class GenreClickListener(
        val fragment: GenreFragment,
        val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(type) {
            0 -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
            else -> {
                fragment.apply {
                    mStateHelper.showLoading()
                    viewModel.requestGenreTypeList()
                }
            }
        }
    }
}
