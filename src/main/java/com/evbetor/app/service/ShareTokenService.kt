/*
 * Resolves a share token into a URL on the IntentService worker thread and announces it inside the
 * app. The token comes from the start intent and the repository lookup blocks until done. A
 * non-blank URL is then sent as a local broadcast with the URL as an extra.
 */
package com.evbetor.app.service

import android.app.IntentService
import android.content.Intent
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.SystemDataRepository
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class ShareTokenService
    : IntentService("ShareToken") {

    val tokenRepository: SystemDataRepository = RepositoryProvider.provideSystemRepository()

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        val extras = intent.extras ?: return
        val token = extras.getString("token", "")
        // A missing or empty token ends the call without a lookup.
        if (token.isEmpty()) return
        try {
            // This blocks the worker thread, which handles one intent at a time; any lookup error
            // is only printed.
            val shareTokenInfo =
                tokenRepository.getShareTokenInfo(token).blockingGet()
            if (shareTokenInfo.url.isNotBlank()) {
                // LocalBroadcastManager delivers only to receivers registered in this process.
                LocalBroadcastManager
                    .getInstance(applicationContext)
                    .sendBroadcast(
                        Intent("elritix.intent.action.SHARE_TOKEN_REQUEST")
                            .putExtra("url", shareTokenInfo.url)
                    )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
