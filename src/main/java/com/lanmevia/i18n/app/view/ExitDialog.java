/*
 * Shows a bottom-anchored exit confirmation whose layout depends on showBenefits. With benefits it
 * shows the title group, the tappable hint group and a benefits message; otherwise it shows only
 * the plain title hint and the exit message. The ok button and the hint group both dismiss the
 * dialog and then pass 1 or 2 to clickListener, while cancel just dismisses.
 */
package com.lanmevia.i18n.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmevia.i18n.app.R;

public class ExitDialog extends Dialog {

    public static final int DEFAULT_FLAG = 0;

    public DialogInterface.OnClickListener clickListener;
    /**
     * Unboxed in onCreate, so it must be non-null by the time the dialog is shown.
     */
    public final Boolean showBenefits;
    @BindView(R.id.exit_title_hint_group)
    View mExitTitleGroup;
    @BindView(R.id.exit_title_hint)
    View mExitTitleHint;
    @BindView(R.id.exit_text_hint_group)
    View mExitHint;
    @BindView(R.id.exit_display)
    TextView mExitDisplay;

    public ExitDialog(Context context, Boolean showBenefits) {
        super(context, R.style.Theme_AppCompat_Dialog_Loading);
        this.showBenefits = showBenefits;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        // Must follow setContentView, since the bound ids are looked up in the content just set.
        ButterKnife.bind(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        if (showBenefits) {
            mExitTitleGroup.setVisibility(View.VISIBLE);
            mExitTitleHint.setVisibility(View.GONE);
            mExitHint.setVisibility(View.VISIBLE);
            mExitDisplay.setText(getContext().getString(R.string.exit_benefits_confirm));
        } else {
            mExitTitleGroup.setVisibility(View.GONE);
            mExitTitleHint.setVisibility(View.VISIBLE);
            mExitHint.setVisibility(View.GONE);
            // getText keeps any styling in the string resource, unlike the getString call in the
            // benefits branch.
            mExitDisplay.setText(getContext().getText(R.string.exit_confirm));
        }

        // Button 1 confirms the exit and button 2 opens the benefits; cancel only closes.
        findViewById(R.id.exit_ok).setOnClickListener(v -> onButton(1));
        findViewById(R.id.exit_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.exit_text_hint_group).setOnClickListener(v -> onButton(2));
    }

    private void onButton(int which) {
        // Dismissal happens before the listener runs, and also happens when clickListener is null.
        dismiss();
        if (clickListener != null) {
            clickListener.onClick(this, which);
        }
    }
}
