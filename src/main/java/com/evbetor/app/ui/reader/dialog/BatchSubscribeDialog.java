/*
 * Bottom sheet for subscribing to several chapters of a book at once. onViewCreated builds a
 * BatchSubscribeViewModel, loads the book's catalog, and enables the confirm button only once the
 * catalog stream emits. A confirm click with a count chosen calls subscribe from startChapter and
 * switches to the loading layout. The result stream then leads to a success view, an error view
 * whose button opens payment, or a toast and dismissal. onDestroyView clears both the view model
 * and the dialog's disposables.
 */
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
import com.evbetor.app.injection.RepositoryProvider;
import com.evbetor.app.ui.payment.PayActivity;
import com.evbetor.app.util.CommonUtils;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.reader.dialog.BatchSubscribeViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import resource.EmptyState;
import resource.ErrorState;
import resource.SuccessState;

public class BatchSubscribeDialog extends BottomSheetDialogFragment {
    /**
     * Must be set before the view is created, since onViewCreated passes it to the view model.
     */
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
    /**
     * First chapter of the batch. It is read at click time, not when the view is created.
     */
    public int startChapter;
    /**
     * Shown in mHintChapter when the view is created, so it must be set beforehand.
     */
    public String hintText;
    public BatchSubscribeViewModel viewModel;
    /**
     * Holds the catalog and result subscriptions so that onDestroyView can end them.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewModel.clear();
        this.disposables.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.viewModel = new BatchSubscribeViewModel(this.bookId, RepositoryProvider.provideBookRepository());
        BatchSubscribeViewModel model = this.viewModel;
        // On success the view model's onCatalogLoaded receives the loaded result. Errors go only
        // to the empty error callback, so onCatalogLoaded is not called for them. This
        // subscription is owned by the view model, which is cleared in onDestroyView.
        Disposable catalogRequest = model.getRepository().getBookShelfAsync(model.getBookId(), false).doOnSuccess(model::onCatalogLoaded).subscribe(loaded -> {
        }, throwable -> {
        });
        model.addDisposable(catalogRequest);
        // Kept off until the catalog stream emits, which turns it on below.
        this.mConfirm.setEnabled(false);
        RxView.clicks(this.mConfirm).observeOn(AndroidSchedulers.mainThread()).filter(unit -> {
            boolean selected;
            // getCheckedRadioButtonId returns -1 when no option is checked. In that case a toast
            // asks for a choice and the click is dropped.
            if (BatchSubscribeDialog.this.mSubSum.getCheckedRadioButtonId() != -1) {
                selected = true;
            } else {
                selected = false;
            }
            if (!selected) {
                CommonUtils.showToast(BatchSubscribeDialog.this.getContext(), (CharSequence) BatchSubscribeDialog.this.getString(R.string.message_select_subscribe_chapter));
            }
            return selected;
        }).doOnNext(unit -> {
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
                // Any other checked id gives a count of 0.
                i = 0;
            }
            BatchSubscribeViewModel subscribeModel = BatchSubscribeDialog.this.viewModel;
            int chapter = BatchSubscribeDialog.this.startChapter;
            // For example, startChapter 12 with the 50 option selected calls subscribe(12, 50).
            subscribeModel.subscribe(chapter, i);
            // The submit layout keeps its space while loading shows.
            BatchSubscribeDialog.this.mLoadingLayout.setVisibility(View.VISIBLE);
            BatchSubscribeDialog.this.mSubmitLayout.setVisibility(View.INVISIBLE);
            BatchSubscribeDialog.this.mResultLayout.setVisibility(View.GONE);
        }).subscribe();
        Disposable catalogDisposable = this.viewModel.getCatalog().hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(list -> {
            BatchSubscribeDialog.this.mConfirm.setEnabled(true);
        }).subscribe();
        Disposable resultDisposable = this.viewModel.getResult().hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(result -> {
            // Only these three state types are handled; any other state leaves the layout as it
            // is.
            if (result.getState() instanceof SuccessState) {
                BatchSubscribeDialog.this.showSuccess();
            } else if (result.getState() instanceof ErrorState) {
                BatchSubscribeDialog.this.showError(((ErrorState) result.getState()).getMessage());
            } else if (result.getState() instanceof EmptyState) {
                CommonUtils.showToast(BatchSubscribeDialog.this.getContext(), (CharSequence) BatchSubscribeDialog.this.getString(R.string.read_no_residue_chapter_hint));
                BatchSubscribeDialog.this.dismiss();
            }
        }).subscribe();
        this.mHintChapter.setText(this.hintText);
        this.disposables.addAll(catalogDisposable, resultDisposable);
    }

    /**
     * Error view: hides loading and the icon and shows the message. mButton becomes a pay-now
     * button that opens PayActivity and closes the sheet.
     */
    public void showError(String str) {
        this.mLoadingLayout.setVisibility(View.GONE);
        this.mSubmitLayout.setVisibility(View.INVISIBLE);
        this.mResultLayout.setVisibility(View.VISIBLE);
        this.mIcon.setVisibility(View.INVISIBLE);
        this.mDisplay.setText(str);
        this.mButton.setText(R.string.button_text_pay_now);
        RxView.clicks(this.mButton).observeOn(AndroidSchedulers.mainThread()).doOnNext(unit -> {
            PayActivity.Companion.startPayActivity(BatchSubscribeDialog.this.requireContext(), true);
            BatchSubscribeDialog.this.dismiss();
        }).subscribe();
    }

    /**
     * Success view: swaps loading for the result layout, and mButton then only closes the sheet.
     * The icon, text and button label are not set here.
     */
    public void showSuccess() {
        this.mLoadingLayout.setVisibility(View.GONE);
        this.mSubmitLayout.setVisibility(View.INVISIBLE);
        this.mResultLayout.setVisibility(View.VISIBLE);
        RxView.clicks(this.mButton).observeOn(AndroidSchedulers.mainThread()).doOnNext(unit -> {
            BatchSubscribeDialog.this.dismiss();
        }).subscribe();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // ButterKnife.bind locates the matching BatchSubscribeDialog_ViewBinding, which fills the
        // view fields before onViewCreated uses them.
        View inflate = layoutInflater.inflate(R.layout.dialog_batch_subscribe, viewGroup, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }
}
