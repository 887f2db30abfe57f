/*
 * Shows a bottom-sheet dialog that compares the price of a chapter purchase with the user's coin
 * balance, then either sends the user to the payment screen or reports the choice to a
 * SubscribeListener. onCreate creates the presenter, binds the views and subscribes to the
 * presenter's user stream. Each emitted user goes to bindSurplusInfo, which stores the balance and
 * re-runs bindPriceInfo, so the pay-or-buy layout follows the latest balance. mSubscribeInfo must
 * be set before the dialog is first shown, because onCreate passes it straight to bindPriceInfo.
 */
package com.evbetor.app.ui.reader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.ButterKnife;

import com.bookstore.domain.model.SubscribeInfo;
import com.bookstore.domain.model.User;
import com.evbetor.app.ui.payment.PayActivity;
import com.reader.app.injection.ServiceLocator;
import com.reader.app.ui.reader.subscribe.SubscribeFunction;
import com.reader.app.ui.reader.subscribe.SubscribePresenter;
import com.elritix.data.UserDataRepository;
import com.lanmevia.i18n.app.R;

import group.deny.reader.widget.PlainTextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Locale;

import elritix.io.component.widget.IconTextView;

public class SubscribeDialog extends Dialog {
    // Views are bound by SubscribeDialog_ViewBinding
    public View mButton;
    public AppCompatCheckBox mCheckBox;
    public PlainTextView mAbstract;
    public IconTextView mBatchButton;
    public TextView mTitle;
    public TextView mDisplayPrice;
    public TextView mDisplaySurplus;
    public TextView mRealPriceView;
    public TextView mButtonPayView;
    public View mVipBuyView;
    public View mDivider;
    public TextView mBuyVipTextView;

    public SubscribeListener mListener;
    public CompositeDisposable mDisposables = new CompositeDisposable();
    public Boolean mIsSingle;
    /**
     * Both amounts start at -1. Until a user arrives, any required amount of 0 or more exceeds the
     * balance, so the pay-now layout is shown, e.g. required 30 against available -1.
     */
    public int mRequiredAmount = -1;
    public int mAvailableAmount = -1;
    /**
     * Read directly by bindPriceInfo, so a null value fails on the first getRequiredAmount call.
     */
    public SubscribeInfo mSubscribeInfo;
    public SubscribePresenter mPresenter;
    /**
     * Set from the constructor. When false, the batch button and its divider stay hidden even for
     * non-single purchases.
     */
    public boolean mBatchEnabled = true;

    @Override
    public void dismiss() {
        super.dismiss();
        mPresenter.mDisposables.a();
        mDisposables.a();
    }

    public SubscribeDialog(Context context, boolean batch) {
        super(context, R.style.BottomSheet);
        mBatchEnabled = batch;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_subscribe);
        mPresenter = new SubscribePresenter(ServiceLocator.userRepository());
        // The user request is chained through SubscribeFunction, and its disposable is kept by the
        // presenter rather than in mDisposables.
        Disposable userDisposable = ((UserDataRepository) mPresenter.mUserRepository).getUser()
                .a(new SubscribeFunction(mPresenter))
                .c();
        mPresenter.addDisposable(userDisposable);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        // Full width (MATCH_PARENT) and content height (WRAP_CONTENT), anchored to the bottom so
        // it sits as a sheet.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.BOTTOM);
        Disposable disposable = h.b.b.a.a.a(mPresenter.mUser.a(), "mUser.hide()")
                .b(new Consumer<User>() {
                    @Override
                    public void accept(User user) {
                        bindSurplusInfo(user);
                    }
                })
                .e();
        mDisposables.addAll(disposable);
        // This can run before the first user arrives, in which case the -1 balance makes the
        // pay-now layout appear until bindSurplusInfo rebinds.
        bindPriceInfo(mSubscribeInfo);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the balance is short, this opens the payment screen and leaves the dialog
                // open. Otherwise it passes the checkbox state and the single flag to the listener
                // and closes. The checkbox is hidden for single purchases, but its state is still
                // passed.
                if (mAvailableAmount < mRequiredAmount) {
                    Intent intent = PayActivity.Companion.createIntent(getContext(), true);
                    getContext().startActivity(intent);
                } else {
                    if (mListener != null) {
                        mListener.onSubscribe(mCheckBox.isChecked(), mIsSingle);
                    }
                    dismiss();
                }
            }
        });
        mBatchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onSubscribeAll();
                }
                dismiss();
            }
        });
        mBuyVipTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onSubscribeVip();
                }
            }
        });
    }

    public final void bindPriceInfo(SubscribeInfo info) {
        mRequiredAmount = info.getRequiredAmount();
        // A type of 4 marks a single purchase. That case hides the batch button, divider and
        // checkbox.
        mIsSingle = info.getType() == 4;
        mBatchButton.setVisibility(mIsSingle ? View.GONE : View.VISIBLE);
        mDivider.setVisibility(mIsSingle ? View.GONE : View.VISIBLE);
        if (!mIsSingle && !mBatchEnabled) {
            mBatchButton.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        }
        mCheckBox.setVisibility(mIsSingle ? View.GONE : View.VISIBLE);
        mTitle.setText(info.getTitle());
        mAbstract.setText(info.getSummary());
        mBuyVipTextView.getPaint().setUnderlineText(true);
        if (mIsSingle) {
            mRealPriceView.setText(getContext().getString(R.string.button_text_subscribe_single, info.getRequiredAmount()));
        } else {
            mRealPriceView.setText(getContext().getString(R.string.button_text_subscribe_chapter, info.getRequiredAmount()));
        }

        // The VIP link appears only when there is no discount, i.e. the required amount equals the
        // original price.
        if (info.getRequiredAmount() != info.getOriginalPrice()) {
            mVipBuyView.setVisibility(View.GONE);
        } else {
            mVipBuyView.setVisibility(View.VISIBLE);
        }

        // The spans start at fixed character offsets (5 for single, 3 otherwise) into the
        // formatted hint and run to its end. A translated string shorter than the offset would
        // make setSpan throw.
        if (mAvailableAmount < mRequiredAmount) {
            mButtonPayView.setVisibility(View.VISIBLE);
            mRealPriceView.setVisibility(View.GONE);
            SpannableStringBuilder builder;
            if (mIsSingle) {
                builder = new SpannableStringBuilder(String.format(Locale.CHINA, getContext().getString(R.string.subscribe_price_hint_single),
                        info.getRequiredAmount()));
                builder.setSpan(new ForegroundColorSpan(0xFFE35101), 5, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                builder = new SpannableStringBuilder(String.format(Locale.CHINA, getContext().getString(R.string.subscribe_price_hint_normal),
                        info.getRequiredAmount()));
                builder.setSpan(new ForegroundColorSpan(0xFFE35101), 3, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            mDisplayPrice.setText(builder);
            mDisplayPrice.setVisibility(View.VISIBLE);
        } else {
            // For a discount, e.g. required 20 against original 30, the original 30 is shown grey
            // and struck through while the real-price view shows 20.
            if (info.getRequiredAmount() != info.getOriginalPrice()) {
                SpannableStringBuilder builder;
                if (mIsSingle) {
                    builder = new SpannableStringBuilder(String.format(Locale.CHINA, getContext().getString(R.string.subscribe_price_hint_single),
                            info.getOriginalPrice()));
                    builder.setSpan(new ForegroundColorSpan(0xFF666666),
                            5, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    builder.setSpan(new StrikethroughSpan(), 5, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    builder = new SpannableStringBuilder(String.format(Locale.CHINA, getContext().getString(R.string.subscribe_price_hint_normal),
                            info.getOriginalPrice()));
                    builder.setSpan(new ForegroundColorSpan(0xFF666666), 3,
                            builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new StrikethroughSpan(), 3, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                mDisplayPrice.setText(builder);
                mDisplayPrice.setVisibility(View.VISIBLE);
            } else {
                mDisplayPrice.setVisibility(View.GONE);
            }
            mButtonPayView.setVisibility(View.GONE);
            mRealPriceView.setVisibility(View.VISIBLE);
        }
    }

    public final void bindSurplusInfo(User user) {
        // The balance is paid plus gift coins, e.g. 50 + 10 = 60, and the hint formats both values
        // separately.
        mAvailableAmount = user.getCoin() + user.getGiftCoin();
        SpannableStringBuilder builder = new SpannableStringBuilder(String.format(Locale.CHINA,
                getContext().getString(R.string.subscribe_surplus_hint),
                user.getCoin(), user.getGiftCoin()));
        builder.setSpan(new ForegroundColorSpan(0xFFE35101),
                3, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mDisplaySurplus.setText(builder);
        // Rebinding recomputes the pay-or-buy branch against the new balance.
        bindPriceInfo(mSubscribeInfo);
    }

    public interface SubscribeListener {

        void onSubscribeVip();

        /**
         * auto carries the checkbox state, and single is the flag derived from the info type.
         */
        void onSubscribe(boolean auto, Boolean single);

        void onSubscribeAll();

    }

}
