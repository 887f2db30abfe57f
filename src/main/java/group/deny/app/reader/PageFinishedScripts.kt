/*
 * Waits half a second, then runs each configured script in the web view. A null view skips them
 * all.
 */
package group.deny.app.reader

import android.webkit.WebView
import kotlinx.coroutines.delay
import yh.H5PageConfig

suspend fun injectPageScripts(config: H5PageConfig, view: WebView?) {
    delay(500)
    config.scripts.forEach { script ->
        view?.evaluateJavascript(script, null)
    }
}
