package app.util

import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * Window helpers of the book detail page.
 */
object WindowUtils {
    /**
     * With [translucent], the page draws under a transparent status bar (see
     * [ErrorMessages.setTranslucentStatus]); otherwise the content starts below the bar again.
     */
    @JvmStatic
    fun setTranslucentStatus(window: Window, translucent: Boolean) {
        if (translucent) {
            ErrorMessages.setTranslucentStatus(window)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE).inv()
        }
    }
}
