/*
 * Passes Play Core install state changes to its owner, reacting only when the download has
 * finished. Every other status is ignored.
 */
package com.lanmevia.i18n.app.ui

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

class InstallStateListener(
    val owner: InAppUpdateLifecycle
) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // show UI
            owner.onUpdateDownloaded()
        }
    }
}
