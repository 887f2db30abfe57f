/*
 * Handles the two buttons of UserActionDialog. Type 0 calls negativeListener and any other type
 * calls positiveListener, each after dismissing the dialog and before tracking the click.
 */
package com.evbetor.app.view.manager

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DialogClickListener(val dialog: UserActionDialog, val type: Int) :
  View.OnClickListener {

  override fun onClick(view: View) {
    when (type) {
      0 -> {
        dialog.dismiss()
        // The !! throws a NullPointerException if no listener was set before the click.
        val listener = dialog.negativeListener!!
        listener.onClick(view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
      }
      else -> {
        dialog.dismiss()
        val listener = dialog.positiveListener!!
        listener.onClick(view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
      }
    }
  }
}
