/*
 * Renders the network tester's console text as HTML, turning newlines into line breaks and
 * wrapping each √ and × in a colored span, then scrolls the console to its end.
 */
package com.lanmevia.i18n.app.ui.setting

import android.text.Html
import android.view.View

class TestRunCallback(private val activity: NetworkTesterActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.consoleView.text = Html.fromHtml(
            message.replace("\n", "<br/>")
                .replace("√", "<span style='color:#00ff00'>√</span>")
                .replace("×", "<span style='color:#ff0000'>×</span>"),
            Html.FROM_HTML_MODE_COMPACT
        )
        // Posted so the scroll runs after the new text is laid out, which lets fullScroll see the
        // final height.
        activity.scrollerView.post { scrollConsoleToEnd(activity) }
    }

    companion object {
        @JvmStatic
        fun scrollConsoleToEnd(activity: NetworkTesterActivity) {
            activity.scrollerView.fullScroll(View.FOCUS_DOWN)
        }
    }
}
