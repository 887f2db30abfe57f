/*
 * Picks which child of a RecyclerView to snap to and computes how far to scroll to bring it to the
 * snap position set by a fixed gravity, which init sets to CENTER with allowSnapAtEdge true. a()
 * stores the RecyclerView, moves scrollListener onto it and, for START or END gravity only, reads
 * isRtl from the default locale. e() chooses the target through findClosestChild, and b() turns
 * that target into an x/y distance. c() caps a fling only when a limit field is not -1, and d()
 * builds a GravitySmoothScroller bound to this instance. Later calls read the stored recyclerView
 * and the lazily cached helpers.
 */
package com.evbetor.app.widget

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.d2_2
import androidx.recyclerview.widget.e2_2
import androidx.recyclerview.widget.s0_2
import androidx.recyclerview.widget.u0_2
import androidx.recyclerview.widget.v0_2
import androidx.recyclerview.widget.w0
import androidx.recyclerview.widget.x_2
import java.util.Locale
import kotlin.math.abs

class GravitySnapHelper : s0_2() {
  /**
   * GravitySmoothScroller divides this by the display's densityDpi, so at 420 dpi it yields about
   * 0.238.
   */
  val millisecondsPerInch = 100f
  /**
   * A value of -1 here and in maxFlingSizeFraction means no limit; c() uses its own Scroller only
   * when at least one of them differs from -1.
   */
  val maxFlingDistance = -1
  val maxFlingSizeFraction = -1f
  val gravity: Int

  /**
   * Whether the snap helper may snap to views at the edge of the list.
   */
  val allowSnapAtEdge: Boolean
  val scrollListener: x_2
  /**
   * Set only by a(). Until then d() returns null, and e() throws on the !! check once it has found
   * a view.
   */
  var recyclerView: RecyclerView? = null
  var horizontalHelper: u0_2? = null
  var verticalHelper: v0_2? = null
  /**
   * Stays false unless a() runs with START or END gravity, and it is read on every later snap.
   */
  var isRtl = false

  override fun a(recyclerView: RecyclerView) {
    // Takes scrollListener off the earlier RecyclerView's j0 before the helper moves to the new
    // one.
    if (this.recyclerView != null) this.recyclerView!!.j0?.remove(scrollListener)
    recyclerView.setOnFlingListener(null)
    if (gravity == Gravity.START || gravity == Gravity.END) {
      isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
        View.LAYOUT_DIRECTION_RTL
    }
    recyclerView.k(scrollListener)
    this.recyclerView = recyclerView
    super.a(recyclerView)
  }

  /*
     * Distance from the target view to its snap position for the configured gravity.
     */
  override fun b(
    layoutManager: RecyclerView.LayoutManager, targetView: View
  ): IntArray {
    // CENTER gravity takes the parent's distance, so the branches below apply only to the other
    // gravities.
    if (gravity == Gravity.CENTER) return super.b(layoutManager, targetView)
    val out = IntArray(2)
    // A manager that is not a LinearLayoutManager gets {0, 0}, so it does not move.
    if (layoutManager !is LinearLayoutManager) {
      return out
    }
    if (layoutManager.canScrollHorizontally()) {
      // A start-edge snap is START in left-to-right layouts or END in right-to-left ones; every
      // other horizontal gravity measures against the centre.
      if (((isRtl && gravity == Gravity.END) || (!isRtl && gravity == Gravity.START))) {
        val helper = getHorizontalHelper(layoutManager)
        val start = helper.e(targetView)
        // With k() at 200 the cut-off is 100. A start of 300 gives 300 - 200 = 100, and a start of
        // 50 stays 50.
        out[0] = if (start >= helper.k() / 2) start - helper.k() else start
      } else out[0] =
        distanceToCenter(targetView, getHorizontalHelper(layoutManager))
    } else if (layoutManager.canScrollVertically()) {
      // Only TOP has its own branch here, so BOTTOM falls through to distanceToCenter.
      if (gravity == Gravity.TOP) {
        val helper = getVerticalHelper(layoutManager)
        val start = helper.e(targetView)
        out[1] = if (start >= helper.k() / 2) start - helper.k() else start
      } else out[1] =
        distanceToCenter(targetView, getVerticalHelper(layoutManager))
    }
    return out
  }

  override fun c(velocityX: Int, velocityY: Int): IntArray {
    if (recyclerView != null && (verticalHelper != null || horizontalHelper != null) &&
      (maxFlingDistance != -1 || maxFlingSizeFraction != -1f)
    ) {
      // If the fraction is -1f, maxFlingDistance is used, or Int.MAX_VALUE when that is -1 too.
      // Otherwise the fraction scales the height when a vertical helper is cached and the width
      // when only a horizontal one is. With 0.5 and a height of 1000 the bound is 500.
      val maxFlingSize = if (maxFlingSizeFraction == -1f) when {
        maxFlingDistance == -1 -> Int.MAX_VALUE
        else -> maxFlingDistance
      } else when {
        verticalHelper != null -> (maxFlingSizeFraction * recyclerView!!.height).toInt()
        horizontalHelper == null -> Int.MAX_VALUE
        else -> (maxFlingSizeFraction * recyclerView!!.width).toInt()
      }
      val scroller =
        Scroller(recyclerView!!.context, DecelerateInterpolator())
      // The fling starts at the origin and is clamped to ±maxFlingSize on both axes, so finalX and
      // finalY are the capped end offsets.
      scroller.fling(
        0,
        0,
        velocityX,
        velocityY,
        -maxFlingSize,
        maxFlingSize,
        -maxFlingSize,
        maxFlingSize
      )
      return intArrayOf(scroller.finalX, scroller.finalY)
    } else return super.c(velocityX, velocityY)
  }

  /**
   * A scroller is made only for d2_2 managers and only after a() has stored a RecyclerView.
   */
  override fun d(layoutManager: RecyclerView.LayoutManager): e2_2? =
    if (layoutManager is d2_2 && recyclerView != null) {
      GravitySmoothScroller(this, recyclerView!!
        .context)
    } else null

  override fun e(lm: RecyclerView.LayoutManager): View? {
    // Each gravity picks a helper and an edge to measure against. CENTER picks the horizontal
    // helper when the manager scrolls horizontally and the vertical one otherwise, and unknown
    // gravities yield null.
    val view: View? = when (gravity) {
      Gravity.CENTER -> {
        if (lm.canScrollHorizontally()) {
          findClosestChild(lm, getHorizontalHelper(lm), Gravity.CENTER)
        } else {
          findClosestChild(lm, getVerticalHelper(lm), Gravity.CENTER)
        }
      }
      Gravity.TOP -> findClosestChild(lm, getVerticalHelper(lm), Gravity.START)
      Gravity.BOTTOM -> findClosestChild(lm, getVerticalHelper(lm), Gravity.END)
      Gravity.START -> findClosestChild(lm, getHorizontalHelper(lm), Gravity.START)
      Gravity.END -> findClosestChild(lm, getHorizontalHelper(lm), Gravity.END)
      else -> null
    }
    if (view != null) {
      recyclerView!!
      RecyclerView.O(view)
    }
    return view
  }

  /**
   * Finds the child closest to the snap position for the given gravity.
   */
  private fun findClosestChild(
    lm: RecyclerView.LayoutManager,
    helper: w0,
    gravity: Int
  ): View? {
    val childCount: Int = lm.childCount
    // An empty manager, or one that is not a LinearLayoutManager, has no snap target.
    if (childCount == 0 || lm !is LinearLayoutManager) {
      return null
    }
    var closestChild: View? = null
    // Whether the list already sits at the edge for the helper's gravity
    val edgeReached =
      if (!lm.reverseLayout && this.gravity == Gravity.START
        || lm.reverseLayout && this.gravity == Gravity.END
        || !lm.reverseLayout && this.gravity == Gravity.TOP
        || lm.reverseLayout && this.gravity == Gravity.BOTTOM
      ) lm.findLastCompletelyVisibleItemPosition() == lm.itemCount - 1
      else if (this.gravity == Gravity.CENTER) lm.findFirstCompletelyVisibleItemPosition() == 0 ||
        lm.findLastCompletelyVisibleItemPosition() == lm.itemCount - 1
      else lm.findFirstCompletelyVisibleItemPosition() == 0
    // Returns null at the edge only when allowSnapAtEdge is false.
    if (edgeReached && !allowSnapAtEdge) return null
    // With clipToPadding on, k() of 20 and l() of 1000 give a centre of 520. With it off, the
    // centre is half of f().
    val center: Int = if (lm.clipToPadding) {
      helper.k() + (helper.l() / 2)
    } else {
      helper.f() / 2
    }
    // Right-to-left layouts swap the start and end tests. For CENTER both are false, so each child
    // is measured from its middle to the centre.
    val startSnap = gravity == Gravity.START && !isRtl || gravity == Gravity.END && isRtl
    val endSnap = gravity == Gravity.START && isRtl || gravity == Gravity.END && !isRtl
    // The strict < below keeps the first child found when two distances tie.
    var absClosest = Int.MAX_VALUE
    for (i in 0 until childCount) {
      val child = lm.getChildAt(i)
      val childCenter: Int = when {
        startSnap -> abs(helper.e(child))
        endSnap -> abs(helper.b(child) - helper.f())
        else -> {
          val start = helper.e(child)
          val childSize: Int = helper.c(child)
          val offset = childSize / 2
          // A child starting at 100 with a size of 200 has its middle at 200. Against a centre of
          // 500 that gives a distance of 300.
          abs(offset + start - center)
        }
      }
      if (childCenter < absClosest) {
        absClosest = childCenter
        closestChild = child
      }
    }
    return closestChild
  }

  private fun getHorizontalHelper(lm: RecyclerView.LayoutManager): w0 {
    // The helper is rebuilt whenever its a is not the same manager instance, so switching managers
    // never reuses a stale helper.
    if (horizontalHelper == null || horizontalHelper!!
        .a !== lm
    ) horizontalHelper = u0_2(lm)
    return horizontalHelper!!
  }

  private fun getVerticalHelper(lm: RecyclerView.LayoutManager): w0 {
    if (verticalHelper == null || verticalHelper!!
        .a !== lm
    ) verticalHelper = v0_2(lm)
    return verticalHelper!!
  }

  private companion object {
    fun distanceToCenter(
      view: View, helper: w0
    ): Int {
      val childCenter = helper.b(view)
      // With f() at 1000 and g() at 0, containerCenter is 500. A child where b() is 600 returns
      // 600 - 1000 = -400, and one where b() is 300 returns 300.
      val containerCenter = helper.f() - (helper.f() - helper.g()) / 2
      return if (childCenter >= containerCenter) {
        helper.b(view) - helper.f()
      } else {
        helper.b(view) - helper.g()
      }
    }
  }

  init {
    gravity = Gravity.CENTER
    allowSnapAtEdge = true
    scrollListener = x_2(this, 1)
  }
}
