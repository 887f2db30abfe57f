/*
 * Keeps the activity's content child as tall as the visible window area. layoutCallback measures
 * the visible frame, and when that height differs from the last applied value it writes the height
 * into the child's FrameLayout params and requests layout. The class itself registers nothing on
 * the view tree.
 */
package com.evbetor.app.util

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity

//代码: 此处处理键盘弹起布局不重新绘制的问题
class KeyboardResizeWorkaround(activity: FragmentActivity) {

    private var contentView: ViewGroup = activity.findViewById(android.R.id.content)!!
    var contentChild: View = contentView.getChildAt(0)

    var layoutListener: ViewTreeObserver? = null
    // Resizes the content child to the currently visible window height
    val layoutCallback: () -> Unit = {
        contentChild.getWindowVisibleDisplayFrame(visibleRect)
        val usableHeightNow = visibleRect.bottom - visibleRect.top
        if (usableHeightNow != usableHeight) {
            childLayoutParams.height = usableHeightNow
            contentChild.requestLayout()
            usableHeight = usableHeightNow
        }
    }

    /**
     * Starts at 0, so the first callback applies any non-zero measured height.
     */
    private var usableHeight = 0
    private val visibleRect = Rect()
    private val childLayoutParams: FrameLayout.LayoutParams =
        contentChild.layoutParams as FrameLayout.LayoutParams
}
