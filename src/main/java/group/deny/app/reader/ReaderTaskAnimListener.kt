package group.deny.app.reader

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Finishes a slide-out of the reader controller once its animation ends. i selects the part: 0
 * the top panel, bottom bar and page indicator, 1 the format menu. When nothing of the
 * controller is left shown, the controller itself is hidden, so that taps reach the page again.
 */
class ReaderTaskAnimListener(val view: PageControllerView, val i: Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (i) {
            0 -> if ((view.visibilityFlags and 0x1) == 0) {
                view.topPanel.visibility = View.INVISIBLE
                view.bottomBar.visibility = View.INVISIBLE
                view.pageIndicator.visibility = View.INVISIBLE
            }
            else -> if ((view.visibilityFlags and 0x2) == 0) {
                view.formatMenu.visibility = View.GONE
            }
        }
        if (view.visibilityFlags == 0) {
            view.visibility = View.GONE
        }
    }
}
