package com.evbetor.app.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.b0_2
import androidx.lifecycle.e0_2
import com.lanmevia.i18n.app.R

/**
 * Forwards page states to a NewStatusLayout. Once statusLayout is null, after ON_DESTROY, every
 * call does nothing.
 */
class StatusLayoutHelper(
    var statusLayout: NewStatusLayout?
) :
    b0_2 {

    var lifecycleOwner: e0_2? = null
    override fun c(source: e0_2, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The owner comes from lifecycleOwner, not from source, so this call is skipped when
            // that field was never set.
            lifecycleOwner?.lifecycle?.b(this)
            // Dropping the layout means later show/set calls do nothing instead of touching views
            // of a destroyed screen.
            statusLayout = null
        }
    }

    fun showContent() {
        statusLayout?.b(NewStatusLayout.State.CONTENT, false)
    }

    fun showEmpty() {
        statusLayout?.b(NewStatusLayout.State.EMPTY, false)
    }

    fun showError() {
        statusLayout?.b(NewStatusLayout.State.ERROR, false)
    }

    fun showLoading() {
        statusLayout?.b(NewStatusLayout.State.LOADING, false)
    }

    fun setEmptyImageAndDesc(resId: Int, desc: String) {
        statusLayout?.a<TextView>(NewStatusLayout.State.EMPTY, R.id.state_empty_desc)?.setText(desc)
        statusLayout?.a<ImageView>(NewStatusLayout.State.EMPTY, R.id.state_empty_image)?.setImageResource(resId)
    }

    fun setRetryListener(retryListener: View.OnClickListener) {
        statusLayout?.a<TextView>(NewStatusLayout.State.ERROR, R.id.state_error_retry)
            ?.setOnClickListener(retryListener)
    }

    /**
     * Sets the error text, a fixed error image and the retry listener, but does not switch to the
     * ERROR state.
     */
    fun showErrorWithRetry(desc: String, retryListener: View.OnClickListener) {
        statusLayout?.a<TextView>(NewStatusLayout.State.ERROR, R.id.state_error_desc)?.setText(desc)
        statusLayout?.a<ImageView>(NewStatusLayout.State.ERROR, R.id.state_error_image)
            ?.setImageResource(R.drawable.img_page_error)
        statusLayout?.a<TextView>(NewStatusLayout.State.ERROR, R.id.state_error_retry)
            ?.setOnClickListener(retryListener)
    }

    fun setErrorDesc(desc: String) {
        statusLayout?.a<TextView>(NewStatusLayout.State.ERROR, R.id.state_error_desc)?.setText(desc)
    }

    fun setLoadingDesc(desc: String) {
        statusLayout?.a<TextView>(NewStatusLayout.State.LOADING, R.id.state_loading_desc)?.setText(desc)
    }

}
