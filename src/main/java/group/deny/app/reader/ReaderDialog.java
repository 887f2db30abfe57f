/*
 * DialogInterface whose dismiss only restores full-screen UI on the activity window's decor view,
 * and whose cancel does nothing.
 */
package group.deny.app.reader;

import android.content.DialogInterface;

import com.evbetor.app.util.CommonUtils;

public final class ReaderDialog implements DialogInterface {

    public final ReaderActivity activity;

    public ReaderDialog(ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void dismiss() {
        CommonUtils.setFullScreenUi(this.activity.getWindow().getDecorView());
    }

    @Override
    public final void cancel() {
    }

}
