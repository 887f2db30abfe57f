/*
 * After five seconds, pauses the activity's web view and then resumes it half a second later.
 * Either step is skipped once the activity is destroyed.
 */
package group.deny.app.reader

import kotlinx.coroutines.delay

suspend fun pauseThenResumeWebView(activity: ReaderActivity) {
    delay(5000)
    if (!activity.isDestroyed) {
        activity.webView?.onPause()
    }
    delay(500)
    if (!activity.isDestroyed) {
        activity.webView?.onResume()
    }
}
