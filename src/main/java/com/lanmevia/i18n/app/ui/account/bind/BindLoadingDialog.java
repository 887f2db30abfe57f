/*
 * A loading dialog whose text, progress bar and auto-dismiss delay are set through public fields
 * before show is called. onCreate inflates the layout and binds both views. show then applies the
 * fields. showProgress must be non-null by then, since the check unboxes it.
 */
package com.lanmevia.i18n.app.ui.account.bind;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanmevia.i18n.app.R;

public final class BindLoadingDialog extends Dialog {
    public TextView loadingText;
    public ProgressBar progressBar;
    public String message;
    public Boolean showProgress;
    public long delayMillis;

    public BindLoadingDialog(Context context) {
        super(context);
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_bind_loading);
        this.loadingText = (TextView) findViewById(R.id.bind_dialog_loading_text);
        this.progressBar = (ProgressBar) findViewById(R.id.bind_dialog_loading_progress);
        if (getWindow() != null) {
            // A ColorDrawable with no color is transparent, so the window's default background
            // doesn't show around the layout.
            getWindow().setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override // android.app.Dialog, android.content.DialogInterface
    public final void show() {
        // super.show runs onCreate on the first show, so it must come first; otherwise loadingText
        // and progressBar would still be null below.
        super.show();
        String text = this.message;
        if (text != null) {
            this.loadingText.setText(text);
        } else {
            // A null message falls back to the default loading string resource.
            this.loadingText.setText(R.string.loading_message);
        }
        if (this.showProgress) {
            this.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.progressBar.setVisibility(View.GONE);
        }
        long delay = this.delayMillis;
        // A positive delay closes the dialog that many milliseconds later, e.g. 1500 closes it 1.5
        // s after show. A zero or negative delay keeps it open until dismissed elsewhere.
        if (delay > 0) {
            this.loadingText.postDelayed(this::dismiss, delay);
        }
    }
}
