package com.evbetor.app.injection

import com.bumptech.glide.request.RequestOptions

object ImageOptions {
    /**
     * Glide options whose placeholder is the given drawable.
     */
    @JvmStatic
    fun placeholderOf(placeholder: Int): RequestOptions = AppUtils.createSizedRequestOptions(placeholder)
}
