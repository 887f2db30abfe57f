/*
 * Wraps the Play Core in-app update flow for one activity and ties it to that activity's
 * lifecycle. startUpdate asks Play for update info and launches the requested flow when an update
 * is available and that type is allowed. It also registers an InstallStateListener, which calls
 * onUpdateDownloaded once the download finishes. Subclasses implement onUpdateDownloaded, and
 * completeUpdate then installs the update. The object must observe the activity's lifecycle so
 * that onDestroy can unregister the listener.
 */
package com.lanmevia.i18n.app.ui

import android.content.IntentSender.SendIntentException
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.SystemDataRepository
import com.lanmevia.i18n.app.BaseActivity
import timber.log.Timber

abstract class InAppUpdateLifecycle(
    val activity: BaseActivity
) : LifecycleObserver {

    val updateListener: InstallStateListener =
        InstallStateListener(this)

    val repository: SystemDataRepository = RepositoryProvider.provideSystemRepository()

    fun completeUpdate() {
        // Call only after onUpdateDownloaded has reported a finished download, since this installs
        // that download.
        appUpdateManager.completeUpdate()
    }

    /**
     * Built on first use, with the activity as its context.
     */
    val appUpdateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(activity)
    }

    // FLEXIBLE or IMMEDIATE
    fun startUpdate(@AppUpdateType updateType: Int) {
        // The info arrives asynchronously. There is no failure listener, so a failed lookup starts
        // nothing and logs nothing.
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener {
                if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    it.isUpdateTypeAllowed(updateType)
                ) {
                    try {
                        // 1000 is the request code the activity receives in onActivityResult for
                        // this flow.
                        appUpdateManager.startUpdateFlowForResult(
                            it,
                            updateType,
                            activity,
                            1000
                        )
                    } catch (e: SendIntentException) {
                        Timber.e("startTypeUpdate error ${e.message}")
                    }
                }
            }
        // Runs at once, not inside the success callback, so the listener is registered even when
        // no update is available.
        appUpdateManager.registerListener(updateListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Stops install state callbacks into this object once the activity is destroyed.
        appUpdateManager.unregisterListener(updateListener)
    }

    abstract fun onUpdateDownloaded()
}
