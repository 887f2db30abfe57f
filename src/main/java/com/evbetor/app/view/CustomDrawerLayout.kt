/*
 * A drawer layout whose touch interception can be narrowed. With intercept on, a touch is taken
 * only if it lies at or right of the drawer child's right edge or near the layout's right edge,
 * and the base class also agrees to take it.
 */
package com.evbetor.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.drawerlayout.widget.DrawerLayout

class CustomDrawerLayout(context: Context, attrs: AttributeSet?) :
  DrawerLayout(context, attrs) {

  private var intercept = true

  fun getIntercept(): Boolean {
    return intercept
  }

  fun setIntercept(intercept: Boolean) {
    this.intercept = intercept
  }

  override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    val rightView = getChildAt(1)
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    // Example: width 1080 with a touch slop of 24 gives 1032, so a touch at x 1032 or more
    // qualifies.
    val maxDrawerWidth = width - touchSlop * 2
    if (intercept) {
      if ((rightView.right <= event.x || maxDrawerWidth <= event.x) && super.onInterceptTouchEvent(
          event
        )
      ) {
        return true
      }
      return false
    }
    return super.onInterceptTouchEvent(event)
  }
}
