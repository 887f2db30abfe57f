/*
 * Screen that binds a phone number to the current user: the user types a number, asks for an SMS
 * code through the chronometer button, then submits the number and code. Clicks on both buttons go
 * through onClick, which first validates the number and then starts an Rx request whose disposable
 * the presenter keeps. A value on the presenter's bind subject closes the screen, and a value on
 * its message subject shows a snackbar. Both subscriptions are made in onCreate and disposed in
 * onDestroy, together with the presenter's requests. The loading dialog cannot be cancelled by the
 * user, and showMessage is where it is dismissed.
 */
package com.evbetor.app.ui.account.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.evbetor.app.injection.RepositoryProvider;
import com.evbetor.app.util.CommonUtils;
import com.evbetor.app.widget.CountDownChronometer;
import com.evbetor.app.widget.LoadingDialog;
import com.elritix.common.transform.ExceptionTransform;
import com.elritix.data.network.request.MobileModel;
import com.lanmevia.i18n.app.BaseActivity;
import com.lanmevia.i18n.app.R;

import client.app.core.ui.account.phone.BindPhoneErrorHandler;
import client.app.core.ui.account.phone.BindPhonePresenter;
import client.app.core.ui.account.phone.BindPhoneSuccessHandler;
import client.app.core.ui.account.phone.SendSmsErrorHandler;
import client.app.core.ui.account.phone.SendSmsSuccessHandler;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    public EditText mCode;
    public CountDownChronometer mChronometer;

    public Button mButton;

    public EditText mPhone;

    public Toolbar mToolbar;
    public LoadingDialog loadingDialog;
    public BindPhonePresenter presenter;
    /**
     * Holds only the two presenter subscriptions made in onCreate; request disposables go to the
     * presenter instead.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_phone_act);
        // Must follow setContentView: the binding looks up views in the inflated layout and fills
        // mPhone, mCode, mChronometer, mButton and mToolbar, which the next lines use.
        ButterKnife.bind(this);
        mToolbar.setTitle(getString(R.string.bind_toolbar_title));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadingDialog = new LoadingDialog(this);
        // Back presses and outside taps do not close the dialog, so once shown it stays up until
        // showMessage dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.message = getString(R.string.bind_binding_hint);
        mButton.setOnClickListener(this);
        mChronometer.setOnClickListener(this);
        // Both callbacks turn the chronometer back into an enabled button with the code hint text;
        // the tick callback does so only when getTime() reads 0.
        mChronometer.setOnChronometerTickListener(new CountDownChronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerFinish(CountDownChronometer chronometer) {
                chronometer.setEnabled(true);
                chronometer.setText(getString(R.string.bind_code_hint));
            }

            @Override
            public void onChronometerTick(CountDownChronometer chronometer) {
                if (chronometer.getTime() == 0) {
                    chronometer.setEnabled(true);
                    chronometer.setText(getString(R.string.bind_code_hint));
                }
            }
        });
        presenter = new BindPhonePresenter(RepositoryProvider.provideUserRepository(), RepositoryProvider.provideAuthRepository());
        // hide() exposes each subject only as an Observable; any emission on the bind subject
        // finishes the screen, whatever its value.
        Disposable disposable = presenter.getMBindSubject().hide().subscribe(o -> {
            finish();
        });

        disposables.add(disposable);

        // Each message also dismisses the loading dialog, because it goes through showMessage.
        disposable = presenter.getMMessageSubject().hide().subscribe(message -> showMessage(message));

        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the presenter's set cancels any SMS or bind request still running, so its
        // handlers are not called for a destroyed screen.
        presenter.getDisposables().dispose();
        disposables.dispose();
    }

    /**
     * Launches the screen from the given Context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    public void showMessage(String msg) {
        loadingDialog.dismiss();
        Snackbar.make(getWindow().getDecorView(), msg, -1).show();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        String phone = mPhone.getText().toString();
        String code = mCode.getText().toString();

        // Runs before the switch, so an invalid number blocks both sending a code and submitting.
        if (!Patterns.PHONE.matcher(phone).matches()) {
            CommonUtils.showOrHideSoftInput(v, false);
            showMessage(getString(R.string.bind_correct_phone_hint));
            return;
        }

        switch (v.getId()) {
            case R.id.bind_code_chronometer:
                // The SMS result is observed on the main thread and passed to handlers built
                // around the presenter; the presenter keeps the disposable so onDestroy can cancel
                // it.
                Disposable smsDisposable = presenter.getAuthRepository().sendSms(phone)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SendSmsSuccessHandler(presenter), new SendSmsErrorHandler(presenter));
                presenter.addDisposable(smsDisposable);
                // Lock the resend button for two minutes.
                v.setEnabled(false);
                // The value passed is a wall-clock end time: the current epoch milliseconds plus
                // 120000 ms, which is 120 s.
                mChronometer.setTime(System.currentTimeMillis() + 120000);
                mChronometer.startCountDown();
                return;
            case R.id.bind_submit:
                // Only emptiness is checked here; a code such as "12a", or one outside int range,
                // makes Integer.parseInt below throw NumberFormatException before any request is
                // built.
                if (TextUtils.isEmpty(code)) {
                    CommonUtils.showOrHideSoftInput(v, false);
                    Snackbar.make(v, getString(R.string.bind_correct_phone_code), -1).show();
                    return;
                } else {
                    // Shown before the request starts; showMessage dismisses it when a message
                    // arrives.
                    this.loadingDialog.show();
                    // ignoreElement discards the single result of bindMobile, so the chain reports
                    // only completion or an error.
                    Completable request = presenter.getUserRepository().getStore().getNetwork().getApi()
                            .bindMobile(new MobileModel(phone, Integer.parseInt(code))).ignoreElement();
                    // Errors pass through the shared ExceptionTransform transformer first, then
                    // results move to the main thread for the handlers.
                    Disposable bindDisposable = request.compose(ExceptionTransform.INSTANCE.transformer())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BindPhoneSuccessHandler(presenter), new BindPhoneErrorHandler(presenter));
                    presenter.addDisposable(bindDisposable);
                    return;
                }
            default:
                return;
        }
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes on this item id, and the item is still passed on to the superclass.
        if (item.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
