package com.evbetor.app.view.manager

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CardClickListener(val dialog: ActionTypeDialog, val type: Int) :
  View.OnClickListener {

  override fun onClick(view: View) {
    when (type) {
      0 -> {
        // closes the dialog before notifying the cancel listener
        dialog.dismiss()
        val listener = dialog.cancelListener
        listener?.onClick(view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
      }
      // Unlike type 0, every other type leaves the dialog open and calls the action listener; a
      // null listener is skipped.
      1 -> {
        val listener = dialog.actionListener
        listener?.onClick(view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
      }
      else -> {
        val listener = dialog.actionListener
        listener?.onClick(view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
      }
    }
  }
}
