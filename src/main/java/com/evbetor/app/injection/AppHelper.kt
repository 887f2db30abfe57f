package com.evbetor.app.injection

import com.bumptech.glide.request.RequestOptions

object AppHelper {
    @JvmStatic
    fun concat(s1: String, s2: String): String = s1 + s2

    /**
     * Glide options whose placeholder is the given drawable.
     */
    @JvmStatic
    fun placeholderOptions(placeholder: Int): RequestOptions = AppUtils.createSizedRequestOptions(placeholder)
}
