package com.evbetor.app.injection

import com.bumptech.glide.request.RequestOptions

/**
 * Glide options whose placeholder is the given drawable.
 */
object ImageOptionsFactory {
    @JvmStatic
    fun createSizedRequestOptions(placeholder: Int): RequestOptions = AppUtils.createSizedRequestOptions(placeholder)

    @JvmStatic
    fun createRequestOptions(placeholder: Int): RequestOptions = AppUtils.createSizedRequestOptions(placeholder)
}
