/*
 * Bottom-anchored exit confirmation dialog with two text variants, chosen by hasBenefits. Each of
 * its three clickable views dismisses the dialog and then reports its own code to the listener: 1
 * for confirm, 0 for cancel and 2 for the hint group.
 */
package com.evbetor.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmevia.i18n.app.R;

public class ExitDialog extends Dialog {
    public DialogInterface.OnClickListener listener;
    /**
     * Must be non-null when the dialog is created, because onCreate unboxes it.
     */
    public Boolean hasBenefits;
    public TextView mExitDisplay;
    public View mExitHint;
    public View mExitTitleGroup;
    public View mExitTitleHint;

    public ExitDialog(Context context, Boolean bool) {
        super(context, R.style.Theme_AppCompat_Dialog_Loading);
        this.hasBenefits = bool;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_exit);
        // The content view must be set before binding, because the views are found through the
        // window.
        ButterKnife.bind(this);
        // Full width and wrapped height; gravity 80 is BOTTOM, so the dialog sits as a sheet along
        // the bottom edge.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(80);
        if (this.hasBenefits.booleanValue()) {
            this.mExitTitleGroup.setVisibility(View.VISIBLE);
            this.mExitTitleHint.setVisibility(View.GONE);
            this.mExitHint.setVisibility(View.VISIBLE);
            this.mExitDisplay.setText(getContext().getString(R.string.exit_benefits_confirm));
        } else {
            this.mExitTitleGroup.setVisibility(View.GONE);
            this.mExitTitleHint.setVisibility(View.VISIBLE);
            this.mExitHint.setVisibility(View.GONE);
            this.mExitDisplay.setText(getContext().getText(R.string.exit_confirm));
        }
        findViewById(R.id.exit_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ExitDialog.this.dismiss();
                // The dialog is dismissed before the listener is notified. The listener must be
                // assigned before any tap, because it is called without a check.
                ExitDialog.this.listener.onClick(ExitDialog.this, 1);
            }
        });
        findViewById(R.id.exit_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ExitDialog.this.dismiss();
                ExitDialog.this.listener.onClick(ExitDialog.this, 0);
            }
        });
        // This group is the mExitHint view, which is shown only in the benefits variant, so code 2
        // can arrive only then.
        findViewById(R.id.exit_text_hint_group).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ExitDialog.this.dismiss();
                ExitDialog.this.listener.onClick(ExitDialog.this, 2);
            }
        });
    }
}
