package app.channel

import android.net.Uri

/** Checks of links handed over by web pages. */
object ChannelUtils {
    /** A link is valid when it has a scheme and a host or a path. */
    @JvmStatic
    fun isValidUri(uri: String?): Boolean {
        if (uri.isNullOrBlank()) return false
        val parsed = Uri.parse(uri)
        return !parsed.scheme.isNullOrEmpty() && (!parsed.host.isNullOrEmpty() || !parsed.path.isNullOrEmpty())
    }
}
