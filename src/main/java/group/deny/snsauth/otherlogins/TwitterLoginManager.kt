/*
 * Keeps a Twitter auth client, built on first use, behind a shared nullable instance field.
 */
package group.deny.snsauth.otherlogins

import com.twitter.sdk.android.core.identity.TwitterAuthClient

class TwitterLoginManager {

    private val mAuthClient by lazy { TwitterAuthClient() }

    companion object {

        /**
         * Volatile, so an instance set on one thread is visible to the others.
         */
        @Volatile
        @JvmField
        var instance: TwitterLoginManager? = null

    }
}
