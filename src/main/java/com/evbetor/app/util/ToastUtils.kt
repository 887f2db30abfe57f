package com.evbetor.app.util

import android.content.Context

/**
 * Short toasts; a new one replaces the one still showing (CommonUtils.showToast).
 */
object ToastUtils {
    @JvmStatic
    fun show(context: Context, text: CharSequence) = CommonUtils.showToast(context, text)

    @JvmStatic
    fun showToast(context: Context, text: CharSequence) = CommonUtils.showToast(context, text)
}
