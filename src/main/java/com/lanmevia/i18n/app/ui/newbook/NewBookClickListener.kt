/*
 * Handles clicks on the new-book screen by type: 0 reloads the recommendations through the
 * fragment's view model, and any other value finishes the activity after its exit transition.
 */
package com.lanmevia.i18n.app.ui.newbook

import android.view.View
import androidx.core.app.ActivityCompat

class NewBookClickListener(private val fragment: NewBookFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) = when(type){
        0 -> fragment.viewModel.loadRecommends()
        else -> ActivityCompat.finishAfterTransition(fragment.requireActivity())
    }


}
