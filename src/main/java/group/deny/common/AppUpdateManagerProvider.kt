package group.deny.common

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.lanmevia.i18n.app.ui.InAppUpdateLifecycle

/**
 * Each invoke builds a new AppUpdateManager for the lifecycle's activity; nothing is cached.
 */
internal class AppUpdateManagerProvider(
    private val lifecycle: InAppUpdateLifecycle,
) : () -> AppUpdateManager {
    override fun invoke(): AppUpdateManager {
        return AppUpdateManagerFactory.create(lifecycle.activity)
    }
}
