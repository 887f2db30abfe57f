/*
 * Turns app broadcasts into actions on a web fragment, chosen by the action code fixed at
 * construction: 0 reloads the fragment's url, 1 answers a pending web callback kept by sku, and
 * any other code reloads the web view unless the broadcast came from this same fragment.
 */
package com.lanmevia.i18n.app.ui.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import org.json.JSONObject

class WebBroadcastReceiver(val fragment: ExternalWebFragment, val action: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        when (action) {
            0 -> {
                fragment.loadUrl(fragment.url)
            }
            1 -> {
                // Answer the pending web callback registered for this sku
                intent?.getStringExtra("sku")?.let {
                    fragment.handlers[it]?.let { callbackId ->
                        fragment.delegate.sendCallback(callbackId, JSONObject(mapOf("sku" to it)))
                        // Removing the entry after sending means each callback is answered once; a
                        // later broadcast for the same sku finds nothing and does nothing.
                        fragment.handlers.remove(it)
                    }
                }
            }
            else -> {
                // Reload unless the broadcast came from this fragment itself
                if (intent != null) {
                    // The sender is compared against the fragment's hash code, so a missing sender
                    // extra reads as 0 and still triggers the reload.
                    val sender = intent.getIntExtra("sender", 0)
                    if (sender != fragment.hashCode()) {
                        fragment.binding!!.webView.reload()
                    }
                }
            }
        }
    }
}
