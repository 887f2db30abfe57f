package fbtokens

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Holds the login token of the social sign-in and broadcasts its changes app-locally; [cache]
 * keeps it between runs. One instance serves the process ([instance]).
 */
class AccessTokenManager(
    @JvmField val localBroadcastManager: LocalBroadcastManager,
    @JvmField val cache: Any?
) {
    companion object {
        @JvmField
        @Volatile
        var instance: AccessTokenManager? = null
    }
}
