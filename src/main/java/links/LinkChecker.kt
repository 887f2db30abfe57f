package links

import android.net.Uri
import app.navigation.UriRouter

/**
 * Tells whether a link leads somewhere the app can open: a web address, or an app link whose path
 * is one of [UriRouter]'s routes.
 */
object LinkChecker {
    @JvmStatic
    fun canOpen(uri: String): Boolean {
        if (uri.startsWith("http")) return true
        val path = Uri.parse(uri).path ?: return false
        return UriRouter.routes.any { it.first.find(path) != null }
    }
}
