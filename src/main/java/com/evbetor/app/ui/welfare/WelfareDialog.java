/*
 * Full-screen dialog that shows a rule text with a title and a close view. The content view is
 * inflated and bound in the constructor, so both texts are set before the dialog is shown.
 * onCreate then installs that view and wires the close view to dismiss.
 */
package com.evbetor.app.ui.welfare;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmevia.i18n.app.R;

public class WelfareDialog extends Dialog {
    public View contentView;
    public View mCloseView;

    /**
     * Takes the description before the title. The back key cancels the dialog.
     */
    public WelfareDialog(Context context, String description, String title) {
        super(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
        setCancelable(true);
        this.contentView = getLayoutInflater().inflate(R.layout.dialog_sign_rule, null);
        // Binding here fills mCloseView from the inflated view, and onCreate relies on that field
        // when it adds the click listener.
        ButterKnife.bind(this, this.contentView);
        ((TextView) this.contentView.findViewById(R.id.dialog_rule_desc)).setText(description);
        ((TextView) this.contentView.findViewById(R.id.dialog_rule_title)).setText(title);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(this.contentView);
        this.mCloseView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                WelfareDialog.this.dismiss();
            }
        });
    }
}
