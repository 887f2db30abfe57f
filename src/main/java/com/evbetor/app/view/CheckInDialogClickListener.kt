/*
 * Handles the check-in dialog's buttons: position 0 just dismisses; any other position shows the
 * check-in ad via welfare and then dismisses, and does nothing while welfare is null.
 */
package com.evbetor.app.view

import android.view.View
import com.lanmevia.i18n.app.ui.welfare.UserWelfareFragment

class CheckInDialogClickListener(private val dialog: CheckInSuccessDialog, private val position: Int) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (position) {
      0 -> dialog.dismiss()
      else -> dialog.welfare?.let {
        (it as UserWelfareFragment).showCheckInAd()
        dialog.dismiss()
      }
    }
  }
}
