// Stand-in for Sensors Analytics' exposure listener (added to the SDK after 6.6.1 / exposure
// 0.1.4, the newest served here): lets the app veto an exposure event (shouldExposure) and hear
// that one was sent (didExposure). It is held by SAExposureData.
package com.sensorsdata.analytics.android.sdk.core.business.exposure;

import android.view.View;

public interface SAExposureListener {
    boolean shouldExposure(View view, SAExposureData exposureData);

    void didExposure(View view, SAExposureData exposureData);
}
