package transitions

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * The cross-fade that cover and avatar images use when they arrive.
 */
object ImageTransitions {
    @JvmStatic
    fun defaultTransition(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()

    @JvmStatic
    fun create(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
