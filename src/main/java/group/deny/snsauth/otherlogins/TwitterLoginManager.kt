package group.deny.snsauth.otherlogins

import com.twitter.sdk.android.core.identity.i_2

class TwitterLoginManager {

    /**
     * Built once on first access; default lazy synchronizes that creation.
     */
    private val mAuthClient by lazy { i_2() }

    companion object {

        @Volatile
        @JvmField
        var instance: TwitterLoginManager? = null

    }
}
