/*
 * Handles clicks on reader dialogs by type. Type 0 is delegated to
 * ReaderActivity.onExitDialogClicked. Type 1 finishes a not-yet-ended activity. Type 2 retries
 * loading the chapters and shows the loading state. Any other type opens the login screen. Every
 * type except 0 reports the click to Sensors analytics itself.
 */
package group.deny.app.reader

import android.content.DialogInterface
import android.content.Intent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.ui.authorization.LoginActivity

internal class DialogClickListener(val activity: ReaderActivity, val type: Int): DialogInterface.OnClickListener {
  override fun onClick(
    dialog: DialogInterface,
    which: Int
  ) {
    when (type) {
      0 -> ReaderActivity.onExitDialogClicked(activity, dialog, which)
      1 -> {
        if (!activity.isEnded) {
          activity.finish()
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
      }
      2 -> {
        activity.retryRequested = true
        // Passing true makes this a retry request. retryRequested is set first, so the flag is
        // already true when the request starts.
        activity.mViewModel.requestChapters(true)
        activity.mStateHelper.showLoading()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
      }
      else -> {
        val intent = Intent(activity, LoginActivity::class.java)
        intent.putExtra("source_page", "reader")
        // The login result comes back through the activity's onActivityResult with request code
        // 10.
        activity.startActivityForResult(intent, 10)
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
      }
    }
  }

}
