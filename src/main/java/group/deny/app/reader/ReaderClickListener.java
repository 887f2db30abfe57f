/*
 * Hides the clicked view, then reports the click through SensorsDataAutoTrackHelper for analytics
 * tracking.
 */
package group.deny.app.reader;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ReaderClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        view.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
