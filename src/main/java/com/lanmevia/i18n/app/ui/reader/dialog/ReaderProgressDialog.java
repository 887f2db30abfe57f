/*
 * Dialog fragment that shows a hint formatted from the "chapter_id" argument and two buttons, each
 * given a ReaderDialogClickListener with index 0 or 1. onCreateView looks up the three views and
 * onViewCreated, which runs after it, wires them, so those fields stay null until the view exists.
 * Dismissing this fragment also dismisses the linked readerDialog when one is set, and each
 * lifecycle override reports to the analytics helper after calling super.
 */
package com.lanmevia.i18n.app.ui.reader.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import base.BaseDialogFragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanmevia.i18n.app.R;

import group.deny.app.reader.ReaderDialog;

import listener.ReaderProgressListener;

public class ReaderProgressDialog extends BaseDialogFragment {

    public TextView hintView;

    public View negativeButton;

    public View positiveButton;

    public ReaderProgressListener listener;

    /**
     * Dismissed together with this fragment in onDismiss; may stay null, in which case only this
     * fragment closes.
     */
    public ReaderDialog readerDialog;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.dialog_reader_progress, viewGroup, false);
        this.hintView = (TextView) inflate.findViewById(R.id.reader_progress_hint);
        this.negativeButton = inflate.findViewById(R.id.reader_progress_negative);
        this.positiveButton = inflate.findViewById(R.id.reader_progress_positive);
        return inflate;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // super runs first; the linked reader dialog is closed afterwards so both go away
        // together.
        super.onDismiss(dialogInterface);
        ReaderDialog readerDialog = this.readerDialog;
        if (readerDialog != null) {
            readerDialog.dismiss();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Both buttons share one listener class and are told apart by the index 0 or 1.
        this.negativeButton.setOnClickListener(new ReaderDialogClickListener(this, 0));
        this.positiveButton.setOnClickListener(new ReaderDialogClickListener(this, 1));
        SpannableString spannableString = null;
        // Without arguments the hint stays null, and setText(null) leaves the TextView empty.
        if (getArguments() != null) {
            // A missing "chapter_id" falls back to an empty string inside the formatted hint.
            spannableString = new SpannableString(getString(R.string.dialog_text_read_progress, getArguments().getString("chapter_id", "")));
        }
        if (spannableString != null) {
            // Colours from character 8 up to 11 characters before the end; e.g. a 30-character
            // hint colours characters 8 to 18, while a hint shorter than 19 characters makes
            // setSpan throw. Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(new ForegroundColorSpan(-12656), 8, spannableString.length() - 11, 17);
        }
        this.hintView.setText(spannableString);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public final void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
