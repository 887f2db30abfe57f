/*
 * Slides a page view horizontally by one full screen width over 400 ms while changing its alpha.
 * Each of the four animate methods builds and starts an animator, attaches an
 * EmailSlideAnimationListener tagged with its own index from 0 to 3, and stores the animator in a
 * field. onDestroyView then cancels any of the stored animators that is still running, so none
 * keeps driving a view after the view hierarchy is gone.
 */
package com.lanmevia.i18n.app.ui.account.email

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import com.lanmevia.i18n.app.BaseBindingFragment
import androidx.viewbinding.ViewBinding

/**
 * 邮箱页面的基础类型，提供布局切换动画
 */
abstract class EmailBaseFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {

    /**
     * Measured once, on first use, from the display width in pixels; requireContext throws if that
     * first use comes before the fragment is attached.
     */
    val screenWidth by lazy { requireContext().resources.displayMetrics.widthPixels.toFloat() }

    /**
     * Each field holds only the animator most recently started by its method.
     */
    @JvmField
    var enterFromLeftAnimator: ObjectAnimator? = null
    @JvmField
    var enterFromRightAnimator: ObjectAnimator? = null
    @JvmField
    var exitToLeftAnimator: ObjectAnimator? = null
    @JvmField
    var exitToRightAnimator: ObjectAnimator? = null

    fun animateInFromLeft(view: View) {
        // Enters from the left: on a 1080-pixel-wide screen, x goes from -1080 to 0 while alpha
        // rises from 0.5 to 1.
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -screenWidth, 0F),
            PropertyValuesHolder.ofFloat(View.ALPHA, 0.5F, 1F)
        ).apply {
            duration = 400L
            addListener(
                EmailSlideAnimationListener(
                    this@EmailBaseFragment,
                    view,
                    0
                )
            )
            start()
        }.also {
            enterFromLeftAnimator = it
        }
    }

    fun animateInFromRight(view: View) {
        // Alpha stays at 1, so this entry only slides in from the right edge.
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, screenWidth, 0F),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1F, 1F)
        ).apply {
            duration = 400L
            addListener(
                EmailSlideAnimationListener(
                    this@EmailBaseFragment,
                    view,
                    1
                )
            )
            start()
        }.also {
            enterFromRightAnimator = it
        }
    }

    fun animateOutToLeft(view: View) {
        // Leaves to the left ending at 0.2 alpha, while the right exit ends at 0.4; the view keeps
        // its end translation and alpha afterwards.
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0F, -screenWidth),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1F, 0.2F)
        ).apply {
            duration = 400L
            addListener(
                EmailSlideAnimationListener(
                    view,
                    this@EmailBaseFragment,
                    2
                )
            )
            start()
        }.also {
            exitToLeftAnimator = it
        }
    }

    fun animateOutToRight(view: View) {
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0F, screenWidth),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1F, 0.4F)
        ).apply {
            duration = 400L
            addListener(
                EmailSlideAnimationListener(
                    view,
                    this@EmailBaseFragment,
                    3
                )
            )
            start()
        }.also {
            exitToRightAnimator = it
        }
    }

    /**
     * Final, so subclasses cannot skip the cancellation; animators that have already finished
     * report isRunning as false and are left alone.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        enterFromLeftAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        enterFromRightAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        exitToRightAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        exitToLeftAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
    }
}
