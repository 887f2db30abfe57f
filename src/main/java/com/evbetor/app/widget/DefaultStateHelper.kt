/*
 * Drives a NewStatusLayout, switching it between loading, content, empty and error states and
 * filling in the text, images and retry button of those state views. Each show and set method goes
 * through the nullable statusLayout, so once that is cleared they do nothing. As a lifecycle
 * observer, on ON_DESTROY it unregisters itself from lifecycleOwner and drops the layout.
 */
package com.evbetor.app.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lanmevia.i18n.app.R

class DefaultStateHelper(statusLayout: NewStatusLayout) : LifecycleEventObserver {

    @JvmField
    var statusLayout: NewStatusLayout? = statusLayout
    @JvmField
    var lifecycleOwner: LifecycleOwner? = null

    fun showLoading() {
        statusLayout?.switchState(NewStatusLayout.State.LOADING, false)
    }

    fun showLoadingDesc(desc:String) {
        // 设置 Loading 状态下的描述文本
        statusLayout?.getStateView<TextView>(NewStatusLayout.State.LOADING, R.id.state_loading_desc)?.text = desc
    }

    fun showContent() {
        statusLayout?.switchState(NewStatusLayout.State.CONTENT, false)
    }

    fun showEmpty() {
        statusLayout?.switchState(NewStatusLayout.State.EMPTY, false)
    }

    /**
     * Only fills the empty-state icon and text and does not call switchState, so showEmpty is
     * still needed to display them.
     */
    fun showEmptyDetail(@DrawableRes iconRes: Int, desc: String) {
        statusLayout?.getStateView<TextView>(NewStatusLayout.State.EMPTY, R.id.state_empty_desc)?.text = desc
        statusLayout?.getStateView<ImageView>(NewStatusLayout.State.EMPTY, R.id.state_empty_image)
            ?.setImageResource(iconRes)
    }

    fun showError() {
        statusLayout?.switchState(NewStatusLayout.State.ERROR, false)
    }

    fun setErrorRetryListener(listener: View.OnClickListener?) {
        statusLayout?.getStateView<TextView>(NewStatusLayout.State.ERROR, R.id.state_error_retry)?.setOnClickListener(listener)
    }

    /**
     * Sets the error text, the fixed error image and the retry listener without calling
     * switchState, so showError is still needed to display them.
     */
    fun showErrorWithRetry(errorDesc: String, listener: View.OnClickListener?) {
        // 设置 Error 状态下的描述文本
        statusLayout?.getStateView<TextView>(NewStatusLayout.State.ERROR, R.id.state_error_desc)?.text = errorDesc
        // 设置 Error 状态下的图片
        statusLayout?.getStateView<ImageView>(NewStatusLayout.State.ERROR, R.id.state_error_image)?.setImageResource(R.drawable.img_page_error)
        // 设置 Error 状态下的重试按钮监听
        statusLayout?.getStateView<TextView>(NewStatusLayout.State.ERROR, R.id.state_error_retry)?.setOnClickListener(listener)
    }

    fun showErrorDesc(errorDesc: String){
        statusLayout?.getStateView<TextView>(NewStatusLayout.State.ERROR, R.id.state_error_desc)?.text = errorDesc
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Unregisters through the lifecycleOwner field, not source, so removal happens only if
            // that field was set; the layout is still dropped either way.
            lifecycleOwner?.lifecycle?.removeObserver(this)
            statusLayout = null
        }
    }
}
