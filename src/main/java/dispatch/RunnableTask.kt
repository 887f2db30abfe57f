/*
 * Carries one deferred action and its two inputs, so UI work can be queued as a plain Runnable and
 * run later. The constructor only stores kind, what and arg1; run() then picks a branch by kind
 * and casts the two values to that branch's types. Kind 3 hands a loaded typeface to a font
 * callback, and kind 4 scrolls a theme strip to the checked radio button. Kinds 14 and 15 push
 * menu entries and title-bar styling from a web bridge's page, and kind 16 evaluates a script in a
 * WebView.
 */
package dispatch

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.HorizontalScrollView
import app.binding.WebActivityBinding
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.common.ExternalWebFragment
import androidx.core.content.res.ResourcesCompat
import app.jsbridge.WebBridge
import elritix.io.component.widget.RadioGroupLayout
import app.util2.TaggedHandler

/**
 * Runs one of several actions chosen by kind. What and arg1 are cast to types fixed for each kind,
 * so a mismatched pair fails with ClassCastException only when run() executes.
 */
class RunnableTask : Runnable {
    constructor(what: Any?, kind: Int, arg1: Any?) {
        this.kind = kind
        this.what = what
        this.arg1 = arg1
    }

    /**
     * run() changes nothing on the task itself, so posting the same instance twice repeats the
     * same action.
     */
    override fun run() {
        when (kind) {
            3 -> {
                val fontCallback = what as ResourcesCompat.FontCallback
                val typeface = arg1 as Typeface
                fontCallback.onFontRetrieved(typeface)
            }

            4 -> {
                val radioLayout = what as RadioGroupLayout
                val themeContainer = arg1 as HorizontalScrollView
                val view = radioLayout.findViewById<View>(radioLayout.checkedId)
                if (view != null) {
                    view.getLocationInWindow(IntArray(2))
                    // Sets the scroll offset to the checked child's left edge within the radio
                    // layout; when no child has checkedId, findViewById returns null and the strip
                    // does not move.
                    themeContainer.scrollX = view.left
                }
            }

            14 -> {
                val bridge = what as WebBridge
                @Suppress("UNCHECKED_CAST")
                val menuList = arg1 as ArrayList<Bundle>
                // A bridge whose host is null fails here with a NullPointerException before
                // anything is assigned.
                val host = bridge.host!!
                (host.fragment as ExternalWebFragment).viewModel.commands.value = menuList
            }

            15 -> {
                val bridge = what as WebBridge
                val result = arg1 as Bundle
                val host = bridge.host!!
                val ui = host.fragment as ExternalWebFragment
                // With the title bar hidden, kind 15 changes nothing, even if the bundle carries
                // styling keys.
                if (ui.showTitleBar) {
                    val bgcolor = result.getString("jssdk:titlebar:backgroudColor")
                    if (bgcolor != null) {
                        val binding = ui.binding as WebActivityBinding
                        // An unparseable value (parseColor throws) leaves the background as it was.
                        val color = try { Color.parseColor(bgcolor) } catch (e: RuntimeException) { null }
                        if (color != null) binding.toolbarImage.setBackgroundColor(color)
                    }

                    val bgimg = result.getString("jssdk:titlebar:backgroud")
                    if (bgimg != null) {
                        val binding = ui.binding as WebActivityBinding
                        // Glide loads the URL or path into toolbarImage, apart from any background
                        // colour set just above.
                        com.bumptech.glide.Glide.with(binding.toolbarImage).load(bgimg).into(binding.toolbarImage)
                    }
                    if (ui.permitThemeLight) {
                        // A missing key counts as "true" and gives the dark-on-light set;
                        // parseBoolean is true only for "true" in any case, so "yes" or "1" gives
                        // the white icons.
                        val isBright = java.lang.Boolean.parseBoolean(result.getString("jssdk:titlebar:themeLight", "true"))
                        if (isBright) {
                            val binding = ui.binding as WebActivityBinding
                            binding.toolbar.setTitleTextColor(Color.BLACK)
                            binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
                            binding.toolbar.menu.findItem(R.id.web_action_refresh).setIcon(R.drawable.ic_webview_menu_refresh)
                            binding.toolbar.menu.findItem(R.id.web_action_more).setIcon(R.drawable.ic_webview_menu_more)
                        } else {
                            val binding = ui.binding as WebActivityBinding
                            binding.toolbar.setTitleTextColor(Color.WHITE)
                            binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
                            binding.toolbar.menu.findItem(R.id.web_action_refresh).setIcon(R.drawable.ic_webview_menu_refresh_white)
                            binding.toolbar.menu.findItem(R.id.web_action_more).setIcon(R.drawable.ic_webview_menu_more_white)
                        }
                    }
                }
            }

            16 -> {
                val view = what as WebView
                val js = arg1 as String
                // The script's result is discarded because the callback is null.
                view.evaluateJavascript(js, null)
            }

            else -> {
                // The other kinds of this group ran library internals (WorkManager, datatransport,
                // Firebase components, Facebook app events) that are not part of this build.
                throw IllegalArgumentException("RunnableTask kind $kind")
            }
        }
    }

    /**
     * kind selects the branch in run(); what and arg1 are fixed at construction, and their types
     * must match what that branch casts them to.
     */
    @JvmField
    val kind: Int
    @JvmField
    val what: Any?
    @JvmField
    val arg1: Any?
}

/** The page behind a web bridge (TaggedHandler kind 23), under the name the bridge tasks read it by. */
private val TaggedHandler.fragment: Any? get() = target
