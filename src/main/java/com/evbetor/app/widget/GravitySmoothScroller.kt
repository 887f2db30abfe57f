package com.evbetor.app.widget

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.c2_2
import androidx.recyclerview.widget.f2_2
import androidx.recyclerview.widget.r0_2
import kotlin.math.abs
import kotlin.math.max

internal class GravitySmoothScroller(
    private val snapHelper: GravitySnapHelper,
    context: Context
) :
    r0_2(context) {
  /**
   * Speed per pixel: 100 ms per inch at 160 dpi is 0.625 ms per pixel.
   */
  public override fun h(displayMetrics: DisplayMetrics): Float {
    return snapHelper.millisecondsPerInch / displayMetrics.densityDpi
  }

  /**
   * Calculates the snap distance to the target view and updates the action with it.
   * @param targetView the view that the RecyclerView is scrolling towards
   * @param state the current RecyclerView state
   * @param action SmoothScroller's action
   */
  public override fun c(targetView: View, state: f2_2, action: c2_2) {
    val recyclerView: RecyclerView? = snapHelper.recyclerView
    if (recyclerView != null) run {
      val manager: RecyclerView.LayoutManager = recyclerView.layoutManager ?: return
      val snapDistances = snapHelper.b(manager, targetView)
      val dx = snapDistances[0]
      val dy = snapDistances[1]
      // Duration follows the longer axis. A time of 0 or less leaves the action unset, so the view
      // is not moved.
      val time = i(max(abs(dx), abs(dy)))
      if (time > 0) action.b(dx, dy, time, i)
    }
  }
}
