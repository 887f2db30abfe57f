package com.lanmevia.i18n.app.ui.bookstore.storemore

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class StoreMoreClickListener(
  private val fragment: MoreFragment,
  private val action: Int
) :
  View.OnClickListener {
  /**
   * Action 0 closes the activity. Any other value retries by clearing the view model's held
   * subscriptions (its page stream stays) and requesting page 0 again.
   */
  override fun onClick(v: View?) {
    when (action) {
      0 -> {
        fragment.requireActivity().finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
      else -> {
        fragment.mStateHelper.showLoading()
        fragment.mViewModel.clearDisposables()
        fragment.mViewModel.pageSubject.onNext(0)
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    }
  }
}
