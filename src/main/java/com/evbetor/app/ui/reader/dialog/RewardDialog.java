/*
 * Bottom sheet for sending a reward for a book. showReward stores the book and shows the sheet.
 * onViewCreated builds and attaches a RewardPresenter, fills in the cover, subject and summary,
 * and listens to the presenter's result stream. Tapping a grid item sends the matching amount from
 * rewardValues through the book repository, with a progress bar in place of the grid until a
 * result arrives. Subscriptions live both in this dialog and in the presenter, and dismiss and
 * onDestroyView dispose both sets.
 */
package com.evbetor.app.ui.reader.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elritix.data.BookDataRepository;
import com.elritix.data.transform.ExceptionTransform;
import com.lanmevia.i18n.app.R;

import e1.b.f.a.r.c.x1;

import h.j.a.c.e.l.x.c;

import reader.books.data.transform.BalanceRefreshTransformer;
import reader.books.domain.model.BookItem;
import reader.books.domain.model.CoverInfo;
import reader.client.app.di.Injection;
import reader.client.app.state.ActionResult;
import reader.client.app.ui.reading.dialog.RewardPresenter;
import reader.client.app.ui.reading.dialog.x;
import reader.client.app.ui.reading.dialog.y;

import elritix.io.component.widget.GridFlowLayout;

import w0.c.c0.a;
import w0.c.c0.b;

public class RewardDialog extends BottomSheetDialogFragment {
    public BookItem book;
    public a disposables = new a();

    public ImageView mCover;

    public ContentLoadingProgressBar mProgressBar;

    public TextView mSubject;

    public TextView mSummery;

    public GridFlowLayout mValueView;
    public RewardPresenter presenter;
    /**
     * Amounts by grid position: tapping position 3 sends 5000.
     */
    public int[] rewardValues = {100, 200, 300, 5000, 10000, 20000};

    @Override
    public void dismiss() {
        super.dismiss();
        this.disposables.dispose();
        // Also clears the presenter's disposables, which hold the reward request subscriptions.
        this.presenter.disposables.a();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.presenter = new RewardPresenter(Injection.provideUserRepository(), Injection.provideBookRepository());
        this.presenter.attach();
        // The listener is registered before the null book check below, but a null book makes it do
        // nothing.
        this.mValueView.setItemClickListener((layout, itemView, i) -> {
            if (RewardDialog.this.book != null) {
                RewardDialog.this.mValueView.setVisibility(4);
                RewardDialog.this.mProgressBar.setVisibility(0);
                RewardPresenter rewardPresenter = RewardDialog.this.presenter;
                int bookId = RewardDialog.this.book.id;
                int value = RewardDialog.this.rewardValues[i];
                final BookDataRepository bookDataRepository = (BookDataRepository) rewardPresenter.repository;
                // Sends the reward, then refreshes the user's balance from the store.
                b disposable = bookDataRepository.store.remote.api.api().rewardBook(bookId, value).d().a(ExceptionTransform.INSTANCE.completableTransformer()).a(new BalanceRefreshTransformer(bookDataRepository.store)).a(new x(rewardPresenter)).a(new y(rewardPresenter)).e();
                rewardPresenter.addDisposable(disposable);
                // The grid stays disabled until the result handler enables it again.
                RewardDialog.this.mValueView.setEnabled(false);
            }
        });
        // Without a book, which is set through showReward, the sheet closes before any content or
        // result listener is set up.
        if (this.book == null) {
            dismiss();
            return;
        }
        CoverInfo coverInfo = this.book.cover;
        x1.b(requireContext()).a(coverInfo == null ? "" : coverInfo.url).a_8(((h.e.a.r.e) h.b.b.a.a.a(R.drawable.place_holder_cover)).a(R.drawable.default_cover)).a(this.mCover);
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the
        // detail_author string.
        this.mSubject.setText(String.format(getString(R.string.reward_hint_format), TextUtils.isEmpty(this.book.authorName) ? getString(R.string.detail_author) : this.book.authorName));
        this.mSummery.setText(getString(R.string.reward_hint));
        // Every result first restores the grid and hides the progress bar. A success then toasts
        // and dismisses, while a failure toasts its message and leaves the sheet ready for another
        // tap.
        b resultDisposable = h.b.b.a.a.a(this.presenter.result.a(), "mResult.hide()").b(result -> {
            RewardDialog.this.mValueView.setVisibility(0);
            RewardDialog.this.mProgressBar.setVisibility(4);
            RewardDialog.this.mValueView.setEnabled(true);
            if (result instanceof ActionResult.Success) {
                RewardDialog.this.showSuccessToast();
                RewardDialog.this.dismiss();
            } else if (result instanceof ActionResult.Failure) {
                ActionResult.Failure failure = (ActionResult.Failure) result;
                int code = failure.code;
                RewardDialog.this.showToast(failure.message);
            }
        }).e();
        this.disposables.c(resultDisposable);
    }

    /**
     * The book must be set before show, so that onViewCreated sees it.
     */
    public void showReward(q0.m.d.o fragmentManager, BookItem bookItem) {
        this.book = bookItem;
        show(fragmentManager, "RewardDialog");
    }

    /**
     * A new container replaces the disposed one, so a later onViewCreated has somewhere to add its
     * result subscription. The presenter is created only in onViewCreated, hence the null check.
     */
    @Override
    public void onDestroyView() {
        this.disposables.dispose();
        this.disposables = new a();
        if (this.presenter != null) {
            this.presenter.disposables.a();
        }
        super.onDestroyView();
    }

    public void showToast(String str) {
        c.a(getContext(), (CharSequence) str);
    }

    public void showSuccessToast() {
        showToast(getString(R.string.reward_success));
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new h.j.a.d.r.b(getContext(), R.style.BottomSheet);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_reward, viewGroup, false);
        ButterKnife.a(this, inflate);
        return inflate;
    }
}
