/*
 * Bottom-anchored purchase dialog for a chapter or a whole book, showing price, balance and buy
 * actions. onCreate looks up the views, builds a ReaderDialogViewModel, pushes users from the user
 * repository into its userInfoSubject and the result of requestActOperation(22) into its event
 * subject, then listens to userInfoSubject on the main thread. Each user goes through
 * bindSurplusInfo, which sets balance and calls bindInfo, so price, balance and singlePurchase are
 * the shared state that picks the layout. bookInfo and disposables are read in onCreate and so
 * must be assigned before the dialog is shown.
 */
package com.lanmevia.i18n.app.ui.reader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.evbetor.app.injection.AppUtils;
import com.evbetor.app.injection.RepositoryProvider;
import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.payment.premium.PremiumConsumer;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.model.User;

import group.deny.reader.widget.PlainTextView;


import java.util.Locale;

import app.model.NewBookInfo;

import elritix.io.component.widget.IconTextView;

import com.evbetor.app.widget.NewStatusLayout;

public final class SubscribeDialog extends Dialog {

    /**
     * Created anew in onCreate; holds the repository subscriptions and is cleared in dismiss.
     */
    public ReaderDialogViewModel viewModel;

    /**
     * Not assigned in this class, so it has to be set before onCreate adds the user-info
     * subscription to it.
     */
    public CompositeDisposable disposables;

    /**
     * Only matters for chapter purchases: when false, bindInfo hides the batch button and its
     * divider.
     */
    public boolean batchEnabled;

    /**
     * Null until the first bindInfo, then true exactly when chargeType is 4; getSubscribeWholeBook
     * treats null as false.
     */
    public Boolean singlePurchase;

    /**
     * Copied from the book's price on each bindInfo and compared with balance there.
     */
    public int price;

    /**
     * Coins plus premium from bindSurplusInfo; it defaults to 0, so until a user arrives any
     * positive price selects the pay-now layout.
     */
    public int balance;

    public View submitButton;

    public AppCompatCheckBox subscribeCheckBox;

    public PlainTextView summaryView;

    public IconTextView batchButton;

    public TextView titleView;

    public TextView displayPriceView;

    public TextView realPriceView;

    public TextView surplusView;

    public TextView dedicatedPremiumSurplusView;

    public TextView payNowView;

    public View vipBuyView;

    public View surplusTipGroup;

    public TextView vipBuyTextView;

    public View batchButtonDivider;

    public NewStatusLayout statusView;

    public NewBookInfo bookInfo;

    /**
     * What the buttons act on: first the NewBookInfo shown, second this dialog, third the
     * ReaderActivity that opened it. Without it the buttons only close the dialog.
     */
    public kotlin.Triple<Object, Object, Object> listener;

    /** The auto-subscribe check box, under the name the click listener reads. */
    public AppCompatCheckBox getAutoSubscribeCheckBox() {
        return this.subscribeCheckBox;
    }

    /** Whether one purchase buys the whole book (charge type 4). */
    public boolean getSubscribeWholeBook() {
        return Boolean.TRUE.equals(this.singlePurchase);
    }

    public SubscribeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    // A visible balance tip is closed first; only the next dismiss closes the dialog.
    @Override
    public final void dismiss() {
        if (this.surplusTipGroup.isShown()) {
            this.surplusTipGroup.setVisibility(View.GONE);
            return;
        }
        super.dismiss();
        this.viewModel.clear();
        // CompositeDisposable.clear disposes the user-info subscription but leaves the container
        // usable.
        this.disposables.clear();
    }

    /**
     * Lays out title, summary, price texts and buttons from the book and the current balance; it
     * is called again from bindSurplusInfo whenever a user arrives, and a null book throws at the
     * first field read.
     */
    public final void bindInfo(NewBookInfo newBookInfo) {
        this.price = newBookInfo.price;
        // Only chargeType 4 selects single-purchase mode; any other value uses the chapter layout
        // and strings.
        this.singlePurchase = newBookInfo.chargeType == 4;
        // 8 is View.GONE and 0 is View.VISIBLE, so the batch button and its divider start out
        // visible only for chapter purchases.
        this.batchButton.setVisibility(this.singlePurchase.booleanValue() ? 8 : 0);
        View view = this.batchButtonDivider;
        boolean booleanValue = this.singlePurchase.booleanValue();
        view.setVisibility(booleanValue ? 8 : 0);
        // Chapter purchases also need batchEnabled to keep the batch button, overriding the
        // VISIBLE set just above.
        if (!this.singlePurchase.booleanValue() && !this.batchEnabled) {
            this.batchButton.setVisibility(View.GONE);
            this.batchButtonDivider.setVisibility(View.GONE);
        }
        // The auto-subscribe box is likewise shown only for chapter purchases.
        this.subscribeCheckBox.setVisibility(this.singlePurchase.booleanValue() ? 8 : 0);
        this.titleView.setText(newBookInfo.title);
        this.summaryView.setText(newBookInfo.summary);
        SpannableString spannableString = new SpannableString(getContext().getString(R.string.text_subscribe_vip_buy));
        // The underline covers the whole VIP link text; flag 18 is
        // Spanned.SPAN_INCLUSIVE_INCLUSIVE.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 18);
        this.vipBuyTextView.setText(spannableString);
        if (this.singlePurchase.booleanValue()) {
            this.realPriceView.setText(getContext().getString(R.string.button_text_subscribe_single, Integer.valueOf(newBookInfo.price)));
        } else {
            this.realPriceView.setText(getContext().getString(R.string.button_text_subscribe_chapter, Integer.valueOf(newBookInfo.price)));
        }
        // Pay-now layout when the balance can't cover the price: e.g. balance 30 and price 50 hide
        // the real-price button and the VIP link and show pay-now plus the price hint.
        if (this.balance < this.price) {
            this.payNowView.setVisibility(View.VISIBLE);
            this.realPriceView.setVisibility(View.GONE);
            if (this.singlePurchase.booleanValue()) {
                // Locale.CHINA fixes the digit format of the price regardless of the device
                // locale.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.format(Locale.CHINA, getContext().getString(R.string.subscribe_price_hint_single), Integer.valueOf(newBookInfo.price)));
                // Colour starts at character 5 of the single-purchase hint, and at 3 of the
                // chapter hint below, and runs to the end; a hint shorter than its offset makes
                // setSpan throw.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(-1814272), 5, spannableStringBuilder.length(), 17);
                this.displayPriceView.setText(spannableStringBuilder);
            } else {
                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(String.format(Locale.CHINA, getContext().getString(R.string.subscribe_price_hint_normal), Integer.valueOf(newBookInfo.price)));
                spannableStringBuilder2.setSpan(new ForegroundColorSpan(-1814272), 3, spannableStringBuilder2.length(), 17);
                this.displayPriceView.setText(spannableStringBuilder2);
            }
            this.displayPriceView.setVisibility(View.VISIBLE);
            this.vipBuyView.setVisibility(View.GONE);
        } else {
            // Balance is enough: a discount shows the original price struck through, e.g. price 40
            // with originalPrice 50 shows 50 crossed out and hides the VIP link, while an
            // undiscounted price hides the hint and shows the VIP link instead.
            if (newBookInfo.price != newBookInfo.originalPrice) {
                if (this.singlePurchase.booleanValue()) {
                    SpannableStringBuilder spannableStringBuilder3 = new SpannableStringBuilder(String.format(Locale.CHINA, getContext().getString(R.string.subscribe_price_hint_single), Integer.valueOf(newBookInfo.originalPrice)));
                    spannableStringBuilder3.setSpan(new StrikethroughSpan(), 0, spannableStringBuilder3.length(), 17);
                    this.displayPriceView.setText(spannableStringBuilder3);
                } else {
                    SpannableStringBuilder spannableStringBuilder4 = new SpannableStringBuilder(String.format(Locale.CHINA, getContext().getString(R.string.subscribe_price_hint_normal), Integer.valueOf(newBookInfo.originalPrice)));
                    spannableStringBuilder4.setSpan(new StrikethroughSpan(), 0, spannableStringBuilder4.length(), 17);
                    this.displayPriceView.setText(spannableStringBuilder4);
                }
                this.displayPriceView.setVisibility(View.VISIBLE);
                this.vipBuyView.setVisibility(View.GONE);
            } else {
                this.displayPriceView.setVisibility(View.GONE);
                this.vipBuyView.setVisibility(View.VISIBLE);
            }
            // Both balance-sufficient branches end the same way, the reverse of the pay-now
            // branch.
            this.payNowView.setVisibility(View.GONE);
            this.realPriceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the user's balance (coins and premium, which are spent together) and rebinds the
     * price views, since the balance decides between the buy and pay-now layouts.
     */
    public final void bindSurplusInfo(User user) {
        // Dedicated premium is left out of balance; e.g. coin 10, premium 5 and dedicated premium
        // 20 give balance 15, so a price of 20 still shows pay-now.
        this.balance = user.getCoin() + user.getPremium();
        SpannableStringBuilder surplus = new SpannableStringBuilder(String.format(Locale.CHINA,
                getContext().getString(R.string.subscribe_surplus_hint), user.getCoin(), user.getPremium()));
        // Colour runs from character 3 to the end of the formatted surplus text.
        surplus.setSpan(new ForegroundColorSpan(-1814272), 3, surplus.length(), 17);
        this.surplusView.setText(surplus);
        // The dedicated premium line is visible only when positive, but its text is set either
        // way.
        this.dedicatedPremiumSurplusView.setVisibility(user.getDedicatedPremium() > 0 ? 0 : 8);
        this.dedicatedPremiumSurplusView.setText(getContext().getString(R.string.subscribe_balance_label_special, String.valueOf(user.getDedicatedPremium())));
        // Re-running bindInfo lets the new balance switch between the pay-now and buy layouts.
        bindInfo(this.bookInfo);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_subscribe, null, false));
        this.submitButton = findViewById(R.id.subscribe_submit);
        this.subscribeCheckBox = (AppCompatCheckBox) findViewById(R.id.subscribe_checkbox);
        this.summaryView = (PlainTextView) findViewById(R.id.subscribe_summary);
        this.batchButton = (IconTextView) findViewById(R.id.subscribe_batch_button);
        this.titleView = (TextView) findViewById(R.id.subscribe_title);
        this.displayPriceView = (TextView) findViewById(R.id.subscribe_display_price);
        this.surplusView = (TextView) findViewById(R.id.subscribe_display_surplus);
        this.dedicatedPremiumSurplusView = (TextView) findViewById(R.id.subscribe_display_surplus_dedicated_premium);
        this.realPriceView = (TextView) findViewById(R.id.subscribe_real_price);
        this.payNowView = (TextView) findViewById(R.id.subscribe_pay_now);
        this.vipBuyView = findViewById(R.id.subscribe_vip_buy);
        this.batchButtonDivider = findViewById(R.id.subscribe_batch_button_divider);
        this.vipBuyTextView = (TextView) findViewById(R.id.subscribe_vip_buy_text);
        this.surplusTipGroup = findViewById(R.id.subscribe_display_surplus_tip_group);
        // Its subscriptions live in the view model, separate from this dialog's disposables, and
        // both are cleared on dismiss.
        ReaderDialogViewModel readerDialogViewModel = new ReaderDialogViewModel(RepositoryProvider.provideUserRepository());
        this.viewModel = readerDialogViewModel;
        // Each user emitted by rxUser is forwarded into userInfoSubject through a PremiumConsumer.
        Flowable<User> userInfo = readerDialogViewModel.getUserRepo().rxUser();
        kotlin.jvm.functions.Function1<Object, Object> userInfoAction = user -> { readerDialogViewModel.userInfoSubject.onNext((User) user); return kotlin.Unit.INSTANCE; };
        PremiumConsumer userInfoConsumer = new PremiumConsumer(17, userInfoAction);
        readerDialogViewModel.addDisposable(userInfo.doOnNext(userInfoConsumer).subscribe());
        // The operation result goes to the view model's event subject; a failure only prints its
        // stack trace.
        Flowable<com.elritix.data.network.model.ActOperationListModel> actOperation = RepositoryProvider.provideBenefitsRepository().requestActOperation(22);
        kotlin.jvm.functions.Function1<Object, Object> operationAction = operation -> { readerDialogViewModel.getEventSubject().onNext((com.elritix.data.network.model.ActOperationListModel) operation); return kotlin.Unit.INSTANCE; };
        PremiumConsumer operationConsumer = new PremiumConsumer(15, operationAction);
        kotlin.jvm.functions.Function1<Object, Object> operationError = error -> { ((Throwable) error).printStackTrace(); return kotlin.Unit.INSTANCE; };
        readerDialogViewModel.addDisposable(actOperation.subscribe(operationConsumer, new PremiumConsumer(16, operationError)));
        // When a window exists it is stretched to full width with wrapped height and pinned to the
        // bottom of the screen.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
        io.reactivex.subjects.PublishSubject userInfoSubject = this.viewModel.userInfoSubject;
        // observeOn moves bindSurplusInfo onto the main thread because it changes views.
        Observable<User> userInfoUpdates = AppUtils.wrapPublishSubject(userInfoSubject, userInfoSubject, "hide(...)")
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Consumer<User> onUserInfo = this::bindSurplusInfo;
        Disposable disposable = userInfoUpdates.doOnNext(onUserInfo).subscribe();
        // Kept in this dialog's disposables so dismiss stops the updates.
        this.disposables.add(disposable);
        // The first bind uses whatever balance is set at this point; bindSurplusInfo rebinds once
        // a user is delivered.
        bindInfo(this.bookInfo);
        // The three listeners share one class and are told apart by the index 0, 1 or 2.
        this.submitButton.setOnClickListener(new ReaderPopupClickListener(this, 0));
        this.batchButton.setOnClickListener(new ReaderPopupClickListener(this, 1));
        this.vipBuyTextView.setOnClickListener(new ReaderPopupClickListener(this, 2));
    }
}
