package signin

import android.content.Context
import androidx.loader.content.AsyncTaskLoader
import com.google.android.gms.common.api.GoogleApiClient
import java.util.concurrent.TimeUnit

/**
 * Loader of the sign-in screen: in the background it waits until each known GoogleApiClient has
 * finished connecting (signing in), then delivers null.
 */
class SignInLoader(context: Context, private val clients: Set<GoogleApiClient>) : AsyncTaskLoader<Any?>(context) {

    override fun onStartLoading() {
        forceLoad()
    }

    override fun loadInBackground(): Any? {
        for (client in clients) {
            if (client.isConnecting) {
                client.blockingConnect(5, TimeUnit.SECONDS)
            }
        }
        return null
    }
}
