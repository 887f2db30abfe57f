/*
 * Keeps named push token providers and, on request, asks each in turn for its token on the main
 * dispatcher, handing the name and the possibly null token to the caller's block.
 */
package group.deny.platform_api

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object PushProvider {
    @JvmField
    val providers = LinkedHashMap<String, PushTokenProvider>()

    @JvmStatic
    fun requestPushToken(context: Context, block: (String, String?) -> Unit) {

        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
            providers.forEach {
                val token = it.value.fetchToken()
                block(it.key, token)
            }
        }
    }

    fun registerProvider(provider: PushTokenProvider) {
        // The same key is used every time, so the newest provider replaces the previous one.
        providers["Google"] = provider
    }

    interface PushTokenProvider {
        fun initialize(applicationContext: Context)
        suspend fun fetchToken(): String?
    }
}
