package common

import android.content.Context
import android.view.Window
import app.util.ErrorMessages

/**
 * The status-bar and error-text helpers under the name the welfare page calls them by.
 */
object StatusBarHelper {
    /** Dark status-bar icons when [light] (a light page behind the bar), light icons otherwise. */
    @JvmStatic
    fun setLight(window: Window, light: Boolean) = ErrorMessages.setStatusBarLightMode(window, light)

    /** The text shown for a failed request: the server's description, or the text for [code]. */
    @JvmStatic
    fun errorMessage(context: Context, desc: String?, code: Int): String = ErrorMessages.getMessage(context, desc, code)
}
