/*
 * A frame layout that can stop touches from reaching its first child. While that child is visible,
 * events go to it only when touch is enabled, and otherwise they are reported as unhandled.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.widget.TouchLongClickListener

class CustomTouchView(context: Context, attributes: AttributeSet) : FrameLayout(context, attributes) {
  companion object {
    const val DEFAULT_TOUCH_MODE = 0
  }

  private var touchEnabled = true

  fun setTouchEnable(enable: Boolean) {
    this.touchEnabled = enable
  }

  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    if (getChildAt(DEFAULT_TOUCH_MODE).visibility == View.VISIBLE) {
      var handled = false
      if (touchEnabled) {
        handled = getChildAt(DEFAULT_TOUCH_MODE).dispatchTouchEvent(ev)
      }

      // On every dispatch while the child is visible, this makes it long-clickable, sets a new
      // long-click listener and turns off its haptic feedback.
      getChildAt(DEFAULT_TOUCH_MODE).isLongClickable = true
      getChildAt(DEFAULT_TOUCH_MODE).isHapticFeedbackEnabled = false
      getChildAt(DEFAULT_TOUCH_MODE).setOnLongClickListener(TouchLongClickListener())
      return handled
    }
    return super.dispatchTouchEvent(ev)
  }
}
