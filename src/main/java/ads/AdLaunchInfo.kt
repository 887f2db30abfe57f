package ads

import android.content.Intent

/**
 * What an ad click opens: a ready [intent], or a [url] with optional MIME type, package,
 * "package/class" component and decimal intent flags; [useExternalHandler] opens it outside the app.
 */
class AdLaunchInfo(
    @JvmField val url: String?,
    @JvmField val mimeType: String?,
    @JvmField val packageName: String?,
    @JvmField val className: String,
    @JvmField val intentFlags: String,
    @JvmField val intent: Intent?,
    @JvmField val useExternalHandler: Boolean
)
