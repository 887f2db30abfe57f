package transition

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/**
 * The cover fade of the book detail page: Glide's cross-fade of [duration] ms, drawn over the
 * placeholder unless [isCrossFadeEnabled].
 */
class TransitionFactory(duration: Int, isCrossFadeEnabled: Boolean) :
    DrawableCrossFadeFactory(duration, isCrossFadeEnabled)
