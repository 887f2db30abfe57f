package ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * How an ad click opens its target.
 */
object AdGlobals {
    /** Result code of a target that was opened. */
    const val OPENED = 5

    /** Opens [uri] in the app that handles it; throws ActivityNotFoundException when none does. */
    @JvmStatic
    fun openUri(context: Context?, uri: Uri?): Int {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(context, intent)
        return OPENED
    }

    /** Starts [intent], in a new task when [context] is not an activity. */
    @JvmStatic
    fun startActivity(context: Context?, intent: Intent) {
        val ctx = context ?: throw android.content.ActivityNotFoundException("no context to start $intent")
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    /** Asks the browser to open [intent] as a Custom Tab (a session extra with no callback). */
    @JvmStatic
    fun prepareCustomTabs(context: Context?, intent: Intent) {
        val extras = Bundle()
        extras.putBinder("android.support.customtabs.extra.SESSION", null)
        intent.putExtras(extras)
    }
}
