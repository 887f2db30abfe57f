/*
 * Bottom sheet that offers to jump to a saved reading position. The negative button only
 * dismisses. If a listener is set, the positive button takes the ReaderActivity and ReadLog
 * carried by that listener, shows loading and has the activity's view model load the saved chapter
 * and position, then dismisses. Dismissing the sheet also dismisses any outer dialog passed to
 * setDialog. The hint text is built from the "chapter_id" argument, with part of it coloured.
 */
package com.evbetor.app.ui.reader.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lanmevia.i18n.app.R;

import group.deny.app.reader.ReaderActivity;

import app.model.ReadLog;

import listener.ReaderProgressListener;

public class ReaderProgressFragment extends BottomSheetDialogFragment {
    /**
     * Optional outer dialog, dismissed whenever this sheet is dismissed.
     */
    public DialogInterface dialog;
    public Listener listener;

    public View mNegativeButton;

    public View mPositiveButton;

    public TextView mProgressHint;

    /**
     * The positive button casts the listener to ReaderProgressListener, so any listener set must be one.
     */
    public interface Listener {
    }

    public void setDialog(DialogInterface dialogInterface) {
        this.dialog = dialogInterface;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_reader_progress, viewGroup, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismissal path, including both buttons.
        super.onDismiss(dialogInterface);
        DialogInterface dialogInterface2 = this.dialog;
        if (dialogInterface2 != null) {
            dialogInterface2.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.mNegativeButton.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                ReaderProgressFragment.this.dismiss();
            }
        });
        this.mPositiveButton.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (ReaderProgressFragment.this.listener != null) {
                    // The listener comes from the reader and carries its activity and the saved progress.
                    ReaderProgressListener progressListener = (ReaderProgressListener) ReaderProgressFragment.this.listener;
                    ReaderActivity activity = (ReaderActivity) progressListener.getSecond();
                    ReadLog progress = (ReadLog) progressListener.getThird();
                    // The saved ReadLog's chapter id and position select what loadChapter opens.
                    activity.setLoadingVisible(true);
                    activity.mViewModel.loadChapter(false, progress.getChapterId(), progress.getPosition());
                }
                // Dismisses in either case, so a tap with no listener set still closes the sheet.
                ReaderProgressFragment.this.dismiss();
            }
        });
        // A missing chapter_id falls back to an empty string in the format.
        SpannableString spannableString = new SpannableString(getString(R.string.dialog_text_read_progress, getArguments().getString("chapter_id", "")));
        // Colours from index 8 up to 11 characters before the end. For example, a 40-character
        // hint gets characters 8 through 28 coloured.
        spannableString.setSpan(new ForegroundColorSpan(-12656), 8, spannableString.length() - 11, 17);
        this.mProgressHint.setText(spannableString);
    }
}
