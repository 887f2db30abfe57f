package image

import android.graphics.drawable.Drawable
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.TransitionFactory

/**
 * How a cover image appears once loaded: a cross-fade, unless another [factory] is set.
 */
class CoverRequestOptions : TransitionOptions<CoverRequestOptions, Drawable>() {

    var factory: TransitionFactory<in Drawable>? = null
        set(value) {
            field = value
            if (value != null) {
                transition(value)
            }
        }

    companion object {
        @JvmStatic
        fun create(): CoverRequestOptions =
            CoverRequestOptions().also { it.factory = DrawableCrossFadeFactory.Builder().build() }

        @JvmStatic
        fun defaultOptions(): CoverRequestOptions = create()

        @JvmStatic
        fun transition(): CoverRequestOptions = create()
    }
}
