/*
 * Runs a URI request from the page on the main thread: type 0 routes the string through UriRouter,
 * and any other type shows it as a toast.
 */
package app.jsbridge

import app.navigation.UriRouter
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.ui.common.ExternalWebFragment

class UriTask(
    private val bridge: WebBridge,
    private val uri: String?,
    private val taskType: Int,
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                val host = bridge.host!!
                UriRouter()
                val fragment = host.target as ExternalWebFragment
                val ctx = fragment.requireContext()
                // A null uri is routed as an empty string rather than skipped.
                UriRouter.routeString(ctx, uri.orEmpty(), "h5")
            }
            else -> {
                val host = bridge.host!!
                // A null message shows no toast; showMessageToast posts this task only with the
                // parsed message field.
                uri?.let {
                    CommonUtils.showToast((host.target as ExternalWebFragment).requireContext(), it)
                }
            }
        }
    }
}
