/*
 * Runs one parameterless page action on the main thread, picked by the integer WebBridge passes
 * when it posts the task: 0 opens login, 1 only checks for a host, 2 shows the menu dialog, and
 * any other value finishes the hosting activity. Each branch reads the bridge's host when it runs,
 * not when it was posted.
 */
package app.jsbridge

import com.lanmevia.i18n.app.ui.authorization.LoginIntents
import com.lanmevia.i18n.app.ui.common.ExternalWebFragment
import com.lanmevia.i18n.app.ui.common.MenuDialog

class BridgeActionTask(
    private val bridge: WebBridge,
    private val actionType: Int,
) : Runnable {

    override fun run() {
        when (actionType) {

            // Only this branch tolerates a host cleared after posting; the other branches use !!
            // and throw if it is null.
            0 -> {
                val host = bridge.host
                if (host != null) {
                    val fragment = host.target as ExternalWebFragment
                    // 100 is the login request code
                    fragment.startActivityForResult(
                        LoginIntents.create(fragment.requireContext(), "h5"),
                        100,
                    )
                }
            }

            1 -> {
                // Only requires an attached host; nothing else is done here
                bridge.host!!
            }

            2 -> {
                val host = bridge.host!!
                val fragment = host.target as ExternalWebFragment
                // The dialog is shown with the fragment's child fragment manager, so it is tied to
                // the web fragment rather than the activity.
                val dialog = fragment.createMenuDialog()
                dialog.showDialog(
                    fragment.childFragmentManager,
                )
            }

            else -> {
                // Reached from WebBridge.close, which posts 3; finishing the activity also tears
                // down the web fragment.
                val fragment = (bridge.host!!.target as ExternalWebFragment)
                fragment.requireActivity().finish()
            }
        }
    }
}
