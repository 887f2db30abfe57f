package group.deny.common

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/**
 * Each invoke builds a new AppUpdateManager; nothing is cached.
 */
internal class AppUpdateManagerProvider(
    private val lifecycle: InAppUpdateLifecycle,
) : () -> AppUpdateManager {
    override fun invoke(): AppUpdateManager {
        return AppUpdateManagerFactory.create(null)
    }
}
