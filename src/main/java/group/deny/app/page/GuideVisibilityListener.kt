/*
 * Shows a guide view when an animation starts, and leaves the end, cancel and repeat events alone.
 */
package group.deny.app.page

import android.animation.Animator
import android.view.View

class GuideVisibilityListener(
    private val type: Int,
    private val view: View
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        when(type) {
            0 -> view.visibility = View.VISIBLE
            else -> {
                // Any type other than 0 needs view to be a GuideLayout, or this cast throws
                // ClassCastException.
                val binding = (view as GuideLayout).binding
                binding.textTipsContainer.visibility = View.VISIBLE
            }
        }
    }

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
