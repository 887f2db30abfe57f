/*
 * Forwards each toggle change to the reader view model's checkedStateSubject when the controller
 * has a callback, and reports the click to Sensors analytics in every case.
 */
package group.deny.app.reader

import android.widget.CompoundButton
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class ToggleCheckListener(private val page: PageControllerView):
  CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(
    buttonView: CompoundButton,
    isChecked: Boolean
  ) {
    val callback = page.callback
    if (callback != null) {
      (callback as ReaderPageCallbacks).activity.mViewModel.checkedStateSubject.onNext(isChecked)
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
  }

}
