/*
 * Ends the mission toast's two animations. Any mode other than 0 follows the slide-in: after a
 * 3-second delay the toast slides out by its own width. A mode-0 instance follows that slide-out
 * and hides the view.
 */
package group.deny.app.reader

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

// mode 0 hides the toast; otherwise it slides the toast back out after a delay
class MissionToastListener(private val activity: ReaderActivity, private val mode: Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                super.onAnimationEnd(animation)
                activity.mMissionToastView.visibility = View.GONE
            }

            else -> {
                super.onAnimationEnd(animation)
                // The width is read when the slide-in ends, so the slide-out moves exactly out of
                // view.
                val animator = ObjectAnimator.ofFloat(activity.mMissionToastView, "translationX", 0f, activity.mMissionToastView.width.toFloat())
                animator.startDelay = 3000L
                animator.addListener(MissionToastListener(activity, 0))
                animator.start()
            }
        }
    }
}
