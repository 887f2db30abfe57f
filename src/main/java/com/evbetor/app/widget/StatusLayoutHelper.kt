package com.evbetor.app.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmevia.i18n.app.R

/**
 * Every call goes through statusLayout?., so once ON_DESTROY clears it, all methods quietly do
 * nothing.
 */
class StatusLayoutHelper(
    var statusLayout: NewStatusLayout?
) :
    LifecycleEventObserver {

    /**
     * Must be the owner this observer was added to. If it is null, ON_DESTROY clears the layout
     * but skips removeObserver.
     */
    var lifecycleOwner: LifecycleOwner? = null
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycleOwner?.lifecycle?.removeObserver(this)
            statusLayout = null
        }
    }

    fun showContent() {
        statusLayout?.switchState(NewStatusLayout.State.CONTENT, false)
    }

    fun showEmpty() {
        statusLayout?.switchState(NewStatusLayout.State.EMPTY, false)
    }

    /**
     * Shows the empty state with a list of recommendations under it, filled by [adapter] (laid
     * out as a vertical list).
     */
    fun showEmpty(adapter: RecyclerView.Adapter<*>) {
        // A layout manager is added only when none is set, so one the caller supplied is kept, but
        // the adapter is replaced on each call.
        statusLayout?.getStateView<RecyclerView>(NewStatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_recommend)?.let {
            if (it.layoutManager == null) it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        // The state switches even when the recommend list view could not be found.
        statusLayout?.switchState(NewStatusLayout.State.EMPTY_RECOMMEND, false)
    }

    fun showError() {
        statusLayout?.switchState(NewStatusLayout.State.ERROR, false)
    }

    fun showLoading() {
        statusLayout?.switchState(NewStatusLayout.State.LOADING, false)
    }

    fun setEmptyImageAndDesc(resId: Int, desc: String) {
        statusLayout?.getStateView<TextView>(NewStatusLayout.State.EMPTY, R.id.state_empty_desc)?.setText(desc)
        statusLayout?.getStateView<ImageView>(NewStatusLayout.State.EMPTY, R.id.state_empty_image)?.setImageResource(resId)
    }

    fun setRetryListener(retryListener: View.OnClickListener) {
        statusLayout?.getStateView<TextView>(NewStatusLayout.State.ERROR, R.id.state_error_retry)
            ?.setOnClickListener(retryListener)
    }

    /**
     * Besides setting the retry listener, this sets the description and always shows
     * img_page_error.
     */
    fun showErrorWithRetry(desc: String, retryListener: View.OnClickListener) {
        statusLayout?.getStateView<TextView>(NewStatusLayout.State.ERROR, R.id.state_error_desc)?.setText(desc)
        statusLayout?.getStateView<ImageView>(NewStatusLayout.State.ERROR, R.id.state_error_image)
            ?.setImageResource(R.drawable.img_page_error)
        statusLayout?.getStateView<TextView>(NewStatusLayout.State.ERROR, R.id.state_error_retry)
            ?.setOnClickListener(retryListener)
    }

    fun setErrorDesc(desc: String) {
        statusLayout?.getStateView<TextView>(NewStatusLayout.State.ERROR, R.id.state_error_desc)?.setText(desc)
    }

    fun setLoadingDesc(desc: String) {
        statusLayout?.getStateView<TextView>(NewStatusLayout.State.LOADING, R.id.state_loading_desc)?.setText(desc)
    }

    /**
     * This and the next three lines forward to other methods under other names, and setErrorAction
     * does the same with setErrorButton.
     */
    fun showList() = showContent()

    fun showLayout() = showLoading()

    fun setEmptyState(resId: Int, desc: String) = setEmptyImageAndDesc(resId, desc)

    fun setErrorMessage(desc: String) = setErrorDesc(desc)

    /**
     * Unlike showErrorWithRetry, the image here comes from the caller and the retry button is left
     * alone.
     */
    fun setErrorView(resId: Int, desc: String) {
        statusLayout?.getStateView<ImageView>(NewStatusLayout.State.ERROR, R.id.state_error_image)?.setImageResource(resId)
        setErrorDesc(desc)
    }

    /**
     * Sets the text of the error view's retry button and what a tap on it does.
     */
    fun setErrorButton(text: String, retry: () -> Unit) {
        statusLayout?.getStateView<TextView>(NewStatusLayout.State.ERROR, R.id.state_error_retry)?.let {
            it.text = text
            // Setting this replaces any listener set earlier through setRetryListener or
            // showErrorWithRetry, since a view keeps only one click listener.
            it.setOnClickListener { retry() }
        }
    }

    fun setErrorAction(text: String, retry: () -> Unit) = setErrorButton(text, retry)
}
