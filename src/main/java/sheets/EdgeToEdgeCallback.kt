package sheets

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Sheet callback of an edge-to-edge bottom sheet: while the sheet reaches under the status bar it
 * gets the status bar height as top padding (and the status bar icons the window started with
 * are restored when it leaves).
 */
class EdgeToEdgeCallback(
    private val bottomSheet: View,
    private val insetsCompat: WindowInsetsCompat
) : BottomSheetBehavior.BottomSheetCallback() {
    private val initialPaddingTop: Int = bottomSheet.paddingTop
    private var window: Window? = null
    private var lightStatusBar: Boolean = false

    fun setWindow(window: Window?) {
        if (this.window === window) return
        this.window = window
        if (window != null) {
            lightStatusBar = WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        setPaddingForPosition(bottomSheet)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        setPaddingForPosition(bottomSheet)
    }

    private fun setPaddingForPosition(sheet: View) {
        val statusBarTop = insetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top
        if (sheet.top < statusBarTop) {
            sheet.setPadding(sheet.paddingLeft, statusBarTop - sheet.top, sheet.paddingRight, sheet.paddingBottom)
        } else if (sheet.top != 0) {
            sheet.setPadding(sheet.paddingLeft, initialPaddingTop, sheet.paddingRight, sheet.paddingBottom)
            window?.let {
                WindowInsetsControllerCompat(it, it.decorView).isAppearanceLightStatusBars = lightStatusBar
            }
        }
    }
}
