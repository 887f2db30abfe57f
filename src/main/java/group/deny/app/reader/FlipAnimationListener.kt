/*
 * Reacts to a choice in the page-flip radio group. It maps the checked child's position to a
 * FlipAnimation, saves that choice and applies the matching animator to the reader's page view.
 * The listener wraps either a controller view or a new GestureTracker. Only the controller-view
 * form works in onThemeSelected, which casts target to PageControllerView.
 */
package group.deny.app.reader

import android.content.Context
import android.view.View
import com.evbetor.app.common.config.FlipAnimation
import group.deny.app.page.PageGestureListener
import app.widget.ThemeSelectListener
import elritix.io.component.widget.RadioGroupLayout

class FlipAnimationListener : ThemeSelectListener {
  /**
   * Set once by whichever constructor runs and never reassigned.
   */
  private val target: Any

  /** The controller view, or the gesture tracker of the page view. */
  val owner: Any get() = target

  constructor(controllerView: PageControllerView) {
    target = controllerView
  }

  constructor(context: Context, listener: PageGestureListener) {
    target = GestureTracker(context, listener)
  }

  override fun onThemeSelected(group: RadioGroupLayout, selectedId: Int) {
    val page = target as PageControllerView
    if (page.callback != null) {
      val v = group.findViewById<View>(selectedId)
      val idx = group.indexOfChild(v)
      val callback = page.callback as ReaderPageCallbacks
      // The child's position in the group picks the enum by ordinal; e.g. the third button gives
      // values()[2]. A position past the enum's size throws here.
      val animation = FlipAnimation.values()[idx]
      val activity = callback.activity
      // Fails early when the view model has not been initialized yet.
      activity.mViewModel
      // The choice is saved before it is applied. Positions other than 0 to 2 are still saved but
      // leave the current renderer unchanged.
      FlipAnimation.save(animation)
      when (idx) {
        0 -> activity.mPageView.setAnimatorRender(FlipAnimation.OVERLAY)
        1 -> activity.mPageView.setAnimatorRender(FlipAnimation.TRANSLATION)
        2 -> activity.mPageView.setAnimatorRender(FlipAnimation.TRANSLATION_VERTICAL)
      }
    }
  }
}
