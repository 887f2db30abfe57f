/*
 * Keeps the activity's root layout as tall as the window's visible area, so the content shrinks
 * when something such as the soft keyboard covers the bottom. The content frame and its first
 * child are captured at construction. addLayoutListener attaches one global-layout listener that
 * calls possiblyResizeChildOfContent, which measures the visible frame and resizes the child. Call
 * removeLayoutListener before release, because release clears the stored observer and removal then
 * does nothing.
 */
package com.evbetor.app.util

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

class AndroidBug5497Workaround(activity: Activity) {
    private var treeObserver: ViewTreeObserver? = null

    // One listener instance, so that the one that was added can be removed again
    private val layoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { possiblyResizeChildOfContent() }

    private val visibleFrame = Rect()

    private var lastVisibleHeight: Int = 0

    private var contentView: ViewGroup? = activity
        .findViewById<View>(android.R.id.content) as ViewGroup

    /**
     * Requires setContentView to have run first; if the content frame has no child, the !! throws
     * at construction.
     */
    private var contentChild: View? = contentView!!
        .getChildAt(0)

    private val contentParams: FrameLayout.LayoutParams =
        contentChild!!.layoutParams as FrameLayout.LayoutParams

    fun release() {
        this.contentChild = null
        this.contentView = null
        treeObserver = null
    }

    fun removeLayoutListener() {
        if (treeObserver != null && treeObserver?.isAlive == true) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                treeObserver?.removeOnGlobalLayoutListener(layoutListener)
            } else {
                treeObserver?.removeGlobalOnLayoutListener(layoutListener)
            }
        }
    }

    fun addLayoutListener() {
        if (treeObserver == null || treeObserver?.isAlive == false) {
            treeObserver = contentChild?.viewTreeObserver
        }

        treeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    fun possiblyResizeChildOfContent() {
        contentView?.getWindowVisibleDisplayFrame(visibleFrame)
        // The bottom edge is used, not the height: with top 72 and bottom 1200, the child gets
        // height 1200.
        val usableHeightNow = visibleFrame.bottom
        // requestLayout triggers another layout pass, so equal values are skipped to avoid
        // resizing on every pass.
        if (usableHeightNow != lastVisibleHeight) {
            contentParams.height = usableHeightNow
            contentChild
                ?.layout(visibleFrame.left, visibleFrame.top, visibleFrame.right, usableHeightNow)
            contentChild?.requestLayout()
            lastVisibleHeight = usableHeightNow
        }
    }
}
