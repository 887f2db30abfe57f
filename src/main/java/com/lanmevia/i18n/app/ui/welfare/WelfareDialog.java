/*
 * A themed dialog that shows a view supplied from outside and wires a click listener to its
 * confirm button.
 */
package com.lanmevia.i18n.app.ui.welfare;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public final class WelfareDialog extends Dialog {
    public View confirmButton;
    public View contentView;

    @Override // android.app.Dialog
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both contentView and confirmButton must be assigned before the dialog is created, or
        // these calls get null.
        setContentView(this.contentView);
        this.confirmButton.setOnClickListener(new WelfareClickListener(this, 4));
    }

    public WelfareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
