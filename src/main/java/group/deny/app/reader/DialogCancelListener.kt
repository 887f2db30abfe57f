/*
 * Handles cancelling a reader dialog. If the activity has not ended, it finishes the activity.
 * Otherwise type 0 only hides the loading view, and any other type first tries to show a
 * configured user-action popup.
 */
package group.deny.app.reader

import android.content.DialogInterface
import app.popup.action.UserActionPop
import config.RemoteConfigHolder

internal class DialogCancelListener(val activity: ReaderActivity, val type: Int) : DialogInterface.OnCancelListener {

  override fun onCancel(dialog: DialogInterface) {
    when (type) {
      0 -> {
        if (!activity.isEnded) {
          activity.finish()
        } else {
          activity.setLoadingVisible(false)
        }
      }
      else -> {
        if (!activity.isEnded) {
          activity.finish()
        } else {
          // An empty currentPage falls back to fallbackPage. The popup shows only when the page
          // name, the remote config and its pops entry for that page are all present.
          val page = if (activity.currentPage.isNotEmpty()) activity.currentPage else activity.fallbackPage
          val config = RemoteConfigHolder.userActionDialogData
          val scene = config?.pops?.get(page)

          if (page.isNotEmpty() && config != null && scene != null) {
            activity.tryShowDialog(page, scene as UserActionPop, "exit_from_unlock")
          }
          activity.setLoadingVisible(false)
        }
      }
    }
  }

}
