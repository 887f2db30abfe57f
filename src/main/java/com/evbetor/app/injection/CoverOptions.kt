package com.evbetor.app.injection

import com.bumptech.glide.request.RequestOptions

/**
 * Glide options for book covers: the given drawable stands in while the cover loads.
 */
object CoverOptions {
    @JvmStatic
    fun createSizedRequestOptions(placeholder: Int): RequestOptions = AppUtils.createSizedRequestOptions(placeholder)
}
