/*
 * A WebView that first offers each touch to a gesture detector and uses normal WebView handling
 * only when the detector does not consume it. The init block applies fixed settings, turning
 * JavaScript and DOM storage on and file and content access off.
 */
package elritix.io.component.widget

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.WebView
import app.widget.ChromeClient
import app.widget.TapGestureListener

class GestureWebView(context: Context) : WebView(context) {
  override fun onTouchEvent(event: MotionEvent): Boolean {
    return if (gestureDetector.onTouchEvent(event)) {
      return true
    } else super.onTouchEvent(event)
  }

  var lastGestureTime = 0L
  val maxDistance = 100
  private val gestureDetector: GestureDetector = GestureDetector(getContext(), TapGestureListener(this, 1))

  init {
    this.isFocusable = false
    this.settings.allowFileAccess = false
    this.settings.allowContentAccess = false
    this.settings.javaScriptCanOpenWindowsAutomatically = false
    this.settings.setSupportMultipleWindows(false)
    this.settings.mediaPlaybackRequiresUserGesture = false
    this.settings.javaScriptEnabled = true
    this.settings.domStorageEnabled = true

    setWebChromeClient(ChromeClient())
  }

}
