package com.evbetor.app.ui.account.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.evbetor.app.widget.CountDownChronometer;
import com.elritix.data.UserDataRepository;
import com.elritix.data.network.request.MobileModel;
import com.elritix.data.transform.ExceptionTransform;
import com.lanmevia.i18n.app.R;

import e1.b.f.a.r.c.x1;

import client.app.core.BaseActivity;
import client.app.core.di.ServiceLocator;
import client.app.core.ui.account.phone.BindPhoneErrorHandler;
import client.app.core.ui.account.phone.BindPhonePresenter;
import client.app.core.ui.account.phone.BindPhoneSuccessHandler;
import client.app.core.ui.account.phone.SendSmsErrorHandler;
import client.app.core.ui.account.phone.SendSmsSuccessHandler;
import client.app.core.widget.LoadingDialog;
import client.data.repository.AuthRepository;

/**
 * Binds a phone number: first request an SMS code, then submit phone and code together. The screen
 * finishes when the presenter's bind subject emits.
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    public EditText mCode;
    public CountDownChronometer mChronometer;

    public Button mButton;

    public EditText mPhone;

    public Toolbar mToolbar;
    public LoadingDialog loadingDialog;
    public BindPhonePresenter presenter;
    public w0.c.c0.a disposables = new w0.c.c0.a();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_phone_act);
        ButterKnife.bind(this);
        mToolbar.setTitle(getString(R.string.bind_toolbar_title));
        setSupportActionBar(mToolbar);
        getSupportActionBar().c(true);
        loadingDialog = new LoadingDialog(this);
        // The user cannot dismiss the dialog. In this class only showMessage hides it, apart from
        // the activity finishing.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.message = getString(R.string.bind_binding_hint);
        mButton.setOnClickListener(this);
        mChronometer.setOnClickListener(this);
        // The button is re-enabled both on finish and on any tick where the time reads 0.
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
        presenter = new BindPhonePresenter(ServiceLocator.provideUserRepository(), ServiceLocator.provideAuthRepository());
        // Both subscriptions go into this activity's disposables. Each message dismisses the
        // loading dialog through showMessage.
        w0.c.c0.b disposable = h.b.b.a.a.a(presenter.mBindSubject.a(), "mBindSubject.hide()").c(o -> {
            finish();
        });

        disposables.c(disposable);

        disposable = h.b.b.a.a.a(presenter.mMessageSubject.a(), "mMessageSubject.hide()").c(message -> showMessage(message));

        disposables.c(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter holds the SMS and bind requests, and this activity holds the subject
        // subscriptions. Both are disposed so no result is delivered after destroy.
        presenter.disposables.a();
        disposables.a();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    /**
     * Dismisses the dialog before every message, including validation messages shown when the
     * dialog never opened.
     */
    public void showMessage(String msg) {
        loadingDialog.dismiss();
        Snackbar.make(getWindow().getDecorView(), msg, -1).j();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The phone check runs for every click, so a phone failing x1.c sends neither an SMS nor a
        // bind.
        String phone = mPhone.getText().toString();
        String code = mCode.getText().toString();

        if (!x1.c(phone)) {
            h.j.a.c.e.l.x.c.a(v, false);
            showMessage(getString(R.string.bind_correct_phone_hint));
            return;
        }

        switch (v.getId()) {
            case R.id.bind_code_chronometer:
                // The presenter tracks the SMS request, not this activity's disposables.
                w0.c.c0.b smsDisposable = ((AuthRepository) presenter.authRepository).sendSms(phone)
                        .a(new SendSmsSuccessHandler(presenter), new SendSmsErrorHandler(presenter));
                presenter.addDisposable(smsDisposable);
                // Lock the resend button for two minutes.
                v.setEnabled(false);
                // The value is a wall-clock deadline, not a duration: a click at t ms gives t +
                // 120000.
                mChronometer.setTime(System.currentTimeMillis() + 120000);
                mChronometer.startCountDown();
                return;
            case R.id.bind_submit:
                // An empty code is rejected before the dialog opens, so no request is sent.
                if (TextUtils.isEmpty(code)) {
                    h.j.a.c.e.l.x.c.a(v, false);
                    Snackbar.make(v, getString(R.string.bind_correct_phone_code), -1).j();
                    return;
                } else {
                    // The dialog stays up until a message arrives through showMessage or the
                    // activity finishes.
                    this.loadingDialog.show();
                    w0.c.a request = ((UserDataRepository) presenter.userRepository).store.remote.api.api()
                            .bindUserMobile(new MobileModel(phone, code)).d();
                    // ExceptionTransform maps errors before the success and error handlers
                    // subscribe.
                    w0.c.c0.b bindDisposable = h.b.b.a.a.a(ExceptionTransform.INSTANCE, request,
                            "store.getRemote().bindUs\u2026mpletableErrorResolver())")
                            .a(new BindPhoneSuccessHandler(presenter), new BindPhoneErrorHandler(presenter));
                    presenter.addDisposable(bindDisposable);
                    return;
                }
            default:
                return;
        }
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes the screen, and the super call still runs for every item.
        if (item.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
