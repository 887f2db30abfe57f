package referrer

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Reads the Play install referrer once the client is connected and hands it to [cont]; any other
 * outcome (not supported, unavailable, disconnected, read error) hands over "". The connection is
 * closed after the read.
 */
class GoogleInstallReferrerConnectListener(
    private val cont: CancellableContinuation<String?>,
    private val client: InstallReferrerClient,
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val referrer = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                client.installReferrer.installReferrer ?: ""
            } catch (e: Exception) {
                ""
            }
        } else {
            ""
        }
        try {
            client.endConnection()
        } catch (ignored: Exception) {
        }
        if (cont.isActive) cont.resume(referrer)
    }

    override fun onInstallReferrerServiceDisconnected() {
        if (cont.isActive) cont.resume("")
    }
}
