/*
 * Handles a click on either the expand or the collapse control of a CustomExpandableTextView, with
 * kind choosing which control it serves. If the view has a listener set for that action, the
 * listener takes over; otherwise the view's own expand flag is changed directly. Every branch
 * reports the click to SensorsDataAutoTrackHelper after acting.
 */
package app.widget

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import elritix.io.component.widget.CustomExpandableTextView

/**
 * 展开/收起按钮点击监听器
 *
 * 设置了对应的点击监听时交给它处理，否则：
 * - 展开：切换展开状态
 * - 收起：切换状态为收起
 *
 * @property expandableView 可展开的文本视图
 * @property kind 监听器类型（0: 展开, 其他: 收起）
 */
class ExpandTextClickListener(val expandableView: CustomExpandableTextView, val kind: Int) : View.OnClickListener {

    override fun onClick(view1: View) {
        val view = expandableView
        val kind = kind
        when (kind) {
            0 -> {
                //展开
                val listener = view.expandClickListener
                if (listener != null) {
                    listener.onClick(view1)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view1)
                } else {
                    // Toggling means a second click on the expand control collapses the text
                    // again.
                    view.expand = !view.expand
                    SensorsDataAutoTrackHelper.trackViewOnClick(view1)
                }
            }

            else -> {
                //收起
                val listener = view.collapseClickListener
                if (listener != null) {
                    listener.onClick(view1)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view1)
                } else {
                    // Forcing false, unlike the toggle above, keeps repeated collapse clicks from
                    // reopening the text.
                    view.expand = false
                    SensorsDataAutoTrackHelper.trackViewOnClick(view1)
                }
            }
        }
    }
}
