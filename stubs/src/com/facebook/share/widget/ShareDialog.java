// Stand-in for the Facebook share SDK's ShareDialog (facebook-share needs Facebook's app and servers).
// Sharing to Facebook cannot happen here: show() shares nothing and logs that it was asked to.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.facebook.share.model.ShareContent;

public class ShareDialog {
    public enum Mode {
        AUTOMATIC,
        NATIVE,
        WEB,
        FEED
    }

    private static final String TAG = "ShareDialog";

    public ShareDialog(Activity activity) {
    }

    public ShareDialog(Fragment fragment) {
    }

    /** Whether a dialog could be shown for this content: never, without Facebook. */
    public boolean canShow(ShareContent content) {
        return false;
    }

    public void show(ShareContent content) {
        show(content, Mode.AUTOMATIC);
    }

    public void show(ShareContent content, Mode mode) {
        Log.i(TAG, "Facebook sharing is not available; nothing shared (" + mode + ")");
    }
}
