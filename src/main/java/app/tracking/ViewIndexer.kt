/*
 * Sends an activity's view tree for indexing and handles the server reply. sendUiTree queues a
 * task on the SDK executor, while onIndexingResponse runs a request synchronously. For an accepted
 * reply, it records the tree in lastIndexedTree and copies the server's indexing flag into
 * IndexingSettings. Work is skipped while the guard disables this instance, and failures go to the
 * guard.
 */
package app.tracking

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.facebook.LoggingBehavior
import com.facebook.GraphRequest
import dispatch.RunnableTask
import guard.ExceptionGuard
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.concurrent.RejectedExecutionException
import logging.BehaviorLogger
import org.json.JSONException

class ViewIndexer(activity: Activity) {
  /**
   * The activity is held weakly so the indexer does not keep a finished activity alive, and
   * activity returns null once it is collected.
   */
  private val activityRef: WeakReference<Activity> = WeakReference(activity)

  /** The activity whose views are indexed, while it is alive. */
  val activity: Activity?
    get() = activityRef.get()
  private var indexingTimer: Timer? = null
  private var lastIndexedTree: String? = null
  private val mainHandler: Handler = Handler(Looper.getMainLooper())

  companion object {
    private val TAG = ViewIndexer::class.java.canonicalName ?: ""
  }

  fun onIndexingResponse(request: GraphRequest?, tree: String?) {
    if (ExceptionGuard.isDisabled(this)) {
      return
    }
    if (request == null) {
      return
    }
    try {
      // executeAndWait blocks the calling thread until the response arrives.
      val result = request.executeAndWait()
      try {
        val json = result.jsonObject
        if (json != null) {
          // Only a success field whose string value is "true" updates lastIndexedTree.
          if ("true" == json.optString("success")) {
            BehaviorLogger.log(
                LoggingBehavior.APP_EVENTS,
                TAG,
                "Successfully send UI component tree to server")
            lastIndexedTree = tree
          }

          if (json.has("is_app_indexing_enabled")) {
            val enabled = json.getBoolean("is_app_indexing_enabled")
            // Store the server's app indexing flag
            if (!ExceptionGuard.isDisabled(IndexingSettings::class.java)) {
              try {
                IndexingSettings.appIndexingEnabled.set(enabled)
              } catch (e: Throwable) {
                ExceptionGuard.handle(IndexingSettings::class.java, e)
              }
            }
          }
        } else {
          // The error message is built but not reported anywhere
          "Error sending UI component tree to Facebook: " + result.error
        }
      } catch (ex: JSONException) {
      }
    } catch (e: Throwable) {
      ExceptionGuard.handle(this, e)
    }
  }

  fun sendUiTree() {
    if (ExceptionGuard.isDisabled(this)) {
      return
    }
    try {
      val task = UiTreeTask(this)
      try {
        // If the executor rejects the task, it is dropped silently, so no tree is sent this time.
        com.facebook.FacebookSdk.getExecutor().execute(RunnableTask(this, 12, task))
      } catch (e: RejectedExecutionException) {
      }
    } catch (e: Throwable) {
      ExceptionGuard.handle(this, e)
    }
  }
}
