package app.util

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Turns Play services' notification delegation on or off for this app (Android Q and later), records
 * that it was done, and then completes [taskSource].
 */
class NotificationDelegationTask(
    private val context: Context,
    private val enable: Boolean,
    private val taskSource: TaskCompletionSource<Void>
) : Runnable {

    override fun run() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val manager = context.getSystemService(NotificationManager::class.java)
                if (enable) {
                    manager.notificationDelegate = "com.google.android.gms"
                } else if ("com.google.android.gms" == manager.notificationDelegate) {
                    manager.notificationDelegate = null
                }
            }
            context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit()
                .putBoolean("proxy_notification_initialized", true).apply()
        } finally {
            taskSource.trySetResult(null)
        }
    }
}
