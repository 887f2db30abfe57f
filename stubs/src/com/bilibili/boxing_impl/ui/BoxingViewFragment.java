// Stand-in for bilibili Boxing's default picker fragment (com.bilibili:boxing-impl, not served
// here): the system picker does the choosing, so this fragment only names the album in the title.
package com.bilibili.boxing_impl.ui;

import android.widget.TextView;

import com.bilibili.boxing.AbsBoxingViewFragment;

public class BoxingViewFragment extends AbsBoxingViewFragment {
    public static final String TAG = "com.bilibili.boxing_impl.ui.BoxingViewFragment";

    public static BoxingViewFragment newInstance() {
        return new BoxingViewFragment();
    }

    /** Shows the album being picked from (the device's images) in titleTxt. */
    public void setTitleTxt(TextView titleTxt) {
        titleTxt.setText("All photos");
    }
}
