/*
 * A bottom-anchored dialog that shows the payment loading layout over a transparent window, in the
 * theme given to its constructor.
 */
package com.lanmevia.i18n.app.ui.payment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import com.lanmevia.i18n.app.R;

public final class PaymentLoadingDialog extends Dialog {
    public PaymentLoadingDialog(Context context, int themeID) {
        super(context, themeID);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_payment_loading_bottom);

        Window window = getWindow();
        // getWindow may return null, so both window changes are guarded.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Runs each time the dialog starts, after onCreate has set the layout.
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }
}
