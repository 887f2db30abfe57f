package app.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.resources.StringIds

/**
 * Turns an error code and the server's description into the text shown to the user, and holds
 * the status-bar helpers of the screens.
 *
 * Codes below zero come from the client side (see ExceptionTransform): -1 means the server could
 * not be reached, the others an unknown failure. For those, and for a server error without a
 * description, a local text is shown; otherwise the server's own description is.
 */
object ErrorMessages {

    @JvmStatic
    fun getMessage(context: Context, desc: String?, code: Int): String {
        if (code == -1) {
            return context.getString(StringIds.error_hint_text_network)
        }
        if (code < 0 || desc.isNullOrBlank()) {
            return context.getString(StringIds.error_hint_text_common)
        }
        return desc
    }

    @JvmStatic
    fun getMessage(context: Context, code: Int, desc: String?): String = getMessage(context, desc, code)

    @JvmStatic
    fun getErrorMessage(context: Context, desc: String?, code: Int): String = getMessage(context, desc, code)

    @JvmStatic
    fun getErrorDescription(context: Context, desc: String?, code: Int): String = getMessage(context, desc, code)

    @JvmStatic
    fun errorMessage(context: Context, desc: String?, code: Int): String = getMessage(context, desc, code)

    @JvmStatic
    fun describe(context: Context, desc: String?, code: Int): String = getMessage(context, desc, code)

    @JvmStatic
    fun describe(context: Context, code: Int, desc: String?): String = getMessage(context, desc, code)

    @JvmStatic
    fun format(context: Context, desc: String?, code: Int): String = getMessage(context, desc, code)

    @JvmStatic
    fun format(context: Context, code: Int, desc: String?): String = getMessage(context, desc, code)

    @JvmStatic
    fun resolve(context: Context, desc: String?, code: Int): String = getMessage(context, desc, code)

    @JvmStatic
    fun resolve(context: Context, code: Int, desc: String?): String = getMessage(context, desc, code)

    @JvmStatic
    fun message(context: Context, code: Int, desc: String?): String = getMessage(context, desc, code)

    @JvmStatic
    fun message(context: Context, error: Throwable?, code: Int): String = getMessage(context, error?.message, code)

    @JvmStatic
    fun toMessage(context: Context, code: Int, desc: String?): String = getMessage(context, desc, code)

    @JvmStatic
    fun messageFor(context: Context, code: Int, desc: String?): String = getMessage(context, desc, code)

    /** Height of the system status bar in pixels, 0 when the system defines none. */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** Lets the content draw under a transparent status bar. */
    @JvmStatic
    fun setTranslucentStatus(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /** Dark status-bar icons when [light] (for a light background), light icons otherwise. */
    @JvmStatic
    fun setStatusBarLightMode(window: Window, light: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val flags = window.decorView.systemUiVisibility
            window.decorView.systemUiVisibility = if (light) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    @JvmStatic
    fun setLightStatusBar(window: Window, light: Boolean) = setStatusBarLightMode(window, light)

    /** A transparent status bar over the content, with icons for a light or a dark page. */
    @JvmStatic
    fun applyWindowStyle(window: Window, light: Boolean) {
        setTranslucentStatus(window)
        setStatusBarLightMode(window, light)
    }

    @JvmStatic
    fun setWindowMode(window: Window, light: Boolean) = applyWindowStyle(window, light)

    /** The splash window: content under a transparent status bar, with light icons. */
    @JvmStatic
    fun setupWindow(window: Window) = applyWindowStyle(window, false)
}
