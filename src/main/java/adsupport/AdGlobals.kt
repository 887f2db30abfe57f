package adsupport

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

/**
 * Shared state of the ad code and the handling of an ad's "open" action.
 */
class AdGlobals {
    companion object {
        @JvmField
        val settings = AdSettings()

        /** Opens [url], the target of a click on the ad of [adUnit], in the app that handles it. */
        @JvmStatic
        fun launch(context: Context, adUnit: String?, url: String?) {
            Log.d("Ads", "open $url for $adUnit")
            if (url.isNullOrEmpty()) return
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
