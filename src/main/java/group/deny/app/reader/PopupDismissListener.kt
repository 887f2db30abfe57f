/*
 * When a popup closes while the reader controller is hidden, it puts the window's decor view back
 * into full-screen UI.
 */
package group.deny.app.reader

import android.widget.PopupWindow
import com.evbetor.app.util.CommonUtils

internal class PopupDismissListener(val activity: ReaderActivity) : PopupWindow.OnDismissListener {

  override fun onDismiss() {
    if (activity.isControllerHidden()) {
      CommonUtils.setFullScreenUi(activity.window.decorView)
    }
  }

}
