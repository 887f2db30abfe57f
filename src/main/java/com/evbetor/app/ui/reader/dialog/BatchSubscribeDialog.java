package com.evbetor.app.ui.reader.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evbetor.app.ui.payment.PayActivity;
import com.elritix.data.BookDataRepository;
import com.lanmevia.i18n.app.R;

import h.j.a.c.e.l.x.c;

import reader.client.app.di.Injection;
import reader.client.app.state.ActionResult;
import reader.client.app.ui.reading.dialog.BatchSubscribeViewModel;
import reader.client.app.ui.reading.dialog.o;
import reader.client.app.ui.reading.dialog.p;
import reader.client.app.ui.reading.dialog.q;
import reader.client.app.ui.reading.dialog.r;
import reader.client.app.ui.reading.dialog.s;
import reader.client.app.ui.reading.dialog.t;
import reader.client.app.ui.reading.dialog.u;

import w0.c.c0.a;
import w0.c.c0.b;
import w0.c.e0.j;

import y0.m;

/**
 * Subscribes a run of chapters of bookId starting at startChapter. bookId, startChapter and
 * hintText must be set before the view is created, because onViewCreated reads them.
 */
public class BatchSubscribeDialog extends BottomSheetDialogFragment {
    public int bookId;

    public Button mButton;

    public Button mConfirm;

    public TextView mDisplay;

    public TextView mHintChapter;

    public ImageView mIcon;

    public View mLoadingLayout;

    public View mResultLayout;

    public RadioGroup mSubSum;

    public View mSubmitLayout;
    public int startChapter;
    public String hintText;
    public BatchSubscribeViewModel viewModel;
    public a disposables = new a();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // viewModel is only created in onViewCreated, so this relies on that having run.
        this.viewModel.disposables.a();
        this.disposables.a();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A new view model is made for each view. Its catalog request starts here so Confirm can
        // later be enabled.
        this.viewModel = new BatchSubscribeViewModel(this.bookId, Injection.provideBookRepository());
        BatchSubscribeViewModel model = this.viewModel;
        b catalogRequest = ((BookDataRepository) model.repository).requestCatalog(model.bookId, false).c(new u(model)).e();
        model.addDisposable(catalogRequest);
        // Confirm stays disabled until the catalog observer below receives a list.
        this.mConfirm.setEnabled(false);
        c.a((View) this.mConfirm).a(w0.c.b0.c.a.a()).a((j<m>) unit -> {
            boolean selected;
            if (BatchSubscribeDialog.this.mSubSum.getCheckedRadioButtonId() != -1) {
                selected = true;
            } else {
                selected = false;
            }
            // With no option checked, the select-chapter message is shown and the check returns
            // false.
            if (!selected) {
                c.a(BatchSubscribeDialog.this.getContext(), (CharSequence) BatchSubscribeDialog.this.getString(R.string.message_select_subscribe_chapter));
            }
            return selected;
        }).b(unit -> {
            // Number of chapters to subscribe, taken from the selected option.
            int i;
            RadioGroup radioGroup = BatchSubscribeDialog.this.mSubSum;
            if (radioGroup.getCheckedRadioButtonId() == R.id.batch_subscribe_10) {
                i = 10;
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.batch_subscribe_50) {
                i = 50;
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.batch_subscribe_100) {
                i = 100;
            } else {
                // A checked id that matches none of the three options gives 0 chapters.
                i = 0;
            }
            BatchSubscribeViewModel subscribeModel = BatchSubscribeDialog.this.viewModel;
            int chapter = BatchSubscribeDialog.this.startChapter;
            b subscription = ((BookDataRepository) subscribeModel.repository).getCatalog(subscribeModel.bookId).c(o.a).c(new p(subscribeModel, chapter, i)).a(new q(subscribeModel)).b(new r(subscribeModel)).a(new s(subscribeModel)).a(new t(subscribeModel)).e();
            subscribeModel.addDisposable(subscription);
            // 0, 4 and 8 are VISIBLE, INVISIBLE and GONE. The submit layout keeps its space while
            // loading shows.
            BatchSubscribeDialog.this.mLoadingLayout.setVisibility(0);
            BatchSubscribeDialog.this.mSubmitLayout.setVisibility(4);
            BatchSubscribeDialog.this.mResultLayout.setVisibility(8);
        }).e();
        b catalogDisposable = this.viewModel.catalog.a().a(w0.c.b0.c.a.a()).b(list -> {
            BatchSubscribeDialog.this.mConfirm.setEnabled(true);
        }).e();
        // Success and Failure switch to the result layout. Empty shows the
        // read_no_residue_chapter_hint text and closes the dialog.
        b resultDisposable = this.viewModel.result.a().a(w0.c.b0.c.a.a()).b(result -> {
            if (result instanceof ActionResult.Success) {
                BatchSubscribeDialog.this.showSuccess();
            } else if (result instanceof ActionResult.Failure) {
                BatchSubscribeDialog.this.showError(((ActionResult.Failure) result).message);
            } else if (result instanceof ActionResult.Empty) {
                c.a(BatchSubscribeDialog.this.getContext(), (CharSequence) BatchSubscribeDialog.this.getString(R.string.read_no_residue_chapter_hint));
                BatchSubscribeDialog.this.dismiss();
            }
        }).e();
        this.mHintChapter.setText(this.hintText);
        this.disposables.a(catalogDisposable, resultDisposable);
    }

    /**
     * In the failure view the icon is hidden and the message shown. The button opens PayActivity
     * and then closes the dialog.
     */
    public void showError(String str) {
        this.mLoadingLayout.setVisibility(8);
        this.mSubmitLayout.setVisibility(4);
        this.mResultLayout.setVisibility(0);
        this.mIcon.setVisibility(4);
        this.mDisplay.setText(str);
        this.mButton.setText(R.string.button_text_pay_now);
        c.a((View) this.mButton).a(w0.c.b0.c.a.a()).b(unit -> {
            PayActivity.Companion.start(BatchSubscribeDialog.this.requireContext(), true);
            BatchSubscribeDialog.this.dismiss();
        }).e();
    }

    /**
     * Leaves mIcon and the button text as they are. The button only closes the dialog.
     */
    public void showSuccess() {
        this.mLoadingLayout.setVisibility(8);
        this.mSubmitLayout.setVisibility(4);
        this.mResultLayout.setVisibility(0);
        c.a((View) this.mButton).a(w0.c.b0.c.a.a()).b(unit -> {
            BatchSubscribeDialog.this.dismiss();
        }).e();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Views are bound into the m-fields here, before onViewCreated uses them.
        View inflate = layoutInflater.inflate(R.layout.dialog_batch_subscribe, viewGroup, false);
        ButterKnife.a(this, inflate);
        return inflate;
    }
}
