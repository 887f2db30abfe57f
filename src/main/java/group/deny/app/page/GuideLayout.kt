package group.deny.app.page

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lanmevia.i18n.app.R
import app.binding.GuideOverlayBinding
import util.AppUtils

class GuideLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val bindingView: GuideOverlayBinding
    private var fadeAnimator: ObjectAnimator? = null
    private var slideAnimator: ObjectAnimator? = null
    var tipsAnimator: ObjectAnimator? = null
    /**
     * 40 dp converted to pixels once, at construction.
     */
    val bottomMarginPx = AppUtils.dpToPx(40f)

    init {
        // Inflated without attaching so it is added explicitly and the binding wraps the inflated
        // root, not this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.reader_guide_layout, this, false)
        addView(view)
        this.bindingView = GuideOverlayBinding.bind(view)
    }

    val binding: GuideOverlayBinding get() = bindingView

    /** The guide's animators in the order they run: fade, slide, tips. */
    val firstAnimator: ObjectAnimator? get() = fadeAnimator
    val secondAnimator: ObjectAnimator? get() = slideAnimator
    val thirdAnimator: ObjectAnimator? get() = tipsAnimator

    fun setGuideTips(tips: String) {
        bindingView.tipsText.text = tips
    }
}

/* The guide's views under the names the reader animates them by: the finger that moves, the tips
 * that slide, the circle that pulses. */
val GuideOverlayBinding.finger get() = fingerImage
val GuideOverlayBinding.movingView get() = fingerImage
val GuideOverlayBinding.slidingView get() = tipsContainer
val GuideOverlayBinding.pulseView get() = centerCircle
val GuideOverlayBinding.textTipsContainer get() = tipsContainer
