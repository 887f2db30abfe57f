package settle

import android.view.View
import androidx.customview.widget.ViewDragHelper
import com.google.android.material.sidesheet.SideSheetBehavior

/**
 * Keeps a side sheet settling towards [targetState]: while [dragHelper] still moves the sheet, the
 * tracker is posted again on the next frame ([posted] tells that it is queued).
 */
class SettleTracker(
    @JvmField val behavior: SideSheetBehavior<*>,
    @JvmField val sheet: View,
    @JvmField val dragHelper: ViewDragHelper?
) {
    @JvmField
    var targetState: Int = 0

    @JvmField
    var posted: Boolean = false

    @JvmField
    var task: Runnable? = null

    fun continueSettling(state: Int) {
        targetState = state
        if (!posted) {
            task?.let { sheet.postOnAnimation(it) }
            posted = true
        }
    }
}
