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
    private var tipsAnimator: ObjectAnimator? = null
    /**
     * 40 dp converted to pixels once, at construction.
     */
    private val bottomMarginPx = AppUtils.dpToPx(40f)

    init {
        // Inflated without attaching so it is added explicitly and the binding wraps the inflated
        // root, not this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.reader_guide_layout, this, false)
        addView(view)
        this.bindingView = GuideOverlayBinding.bind(view)
    }

    fun setGuideTips(tips: String) {
        bindingView.tipsText.text = tips
    }
}
