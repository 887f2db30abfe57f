/*
 * Screen for resetting the password with an SMS code: the user enters a phone number, asks for a
 * code through the chronometer button, then submits the code and a new password. onClick validates
 * the number only while its field is enabled and may replace it with the number in the phone
 * field. It then starts an Rx request whose disposable the presenter keeps. A completed reset also
 * runs ResetPasswordFunction on the auth repository before the success handler. The loading dialog
 * cannot be cancelled by the user and is dismissed in showMessage.
 */
package com.evbetor.app.ui.account.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.evbetor.app.injection.RepositoryProvider;
import com.evbetor.app.util.CommonUtils;
import com.evbetor.app.widget.CountDownChronometer;
import com.evbetor.app.widget.LoadingDialog;
import com.elritix.common.transform.ExceptionTransform;
import com.elritix.data.AuthDataRepository;
import com.elritix.data.network.request.PasswordModel;
import com.lanmevia.i18n.app.BaseActivity;
import com.lanmevia.i18n.app.R;

import client.app.core.ui.account.phone.ChangePassPresenter;
import client.app.core.ui.account.phone.ChangePassSendSmsErrorHandler;
import client.app.core.ui.account.phone.ChangePassSendSmsSuccessHandler;
import client.app.core.ui.account.phone.ResetPasswordErrorHandler;
import client.app.core.ui.account.phone.ResetPasswordSuccessHandler;
import client.data.repository.ResetPasswordFunction;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ChangePassActivity extends BaseActivity implements View.OnClickListener {
    public EditText mCode;
    public CountDownChronometer mChronometer;
    public Button mButton;
    public EditText mPassw;
    public ImageView mPasswordToggle;
    public EditText mPhone;
    public Toolbar mToolbar;
    public LoadingDialog loadingDialog;
    public ChangePassPresenter presenter;
    /**
     * True while the password shows as plain text; onPasswordToggle flips it after swapping the
     * icon and the transformation.
     */
    public boolean passwordVisible = false;
    /**
     * When non-empty, onClick sends this number instead of the typed one.
     */
    public String phone;
    public CompositeDisposable disposables = new CompositeDisposable();
    public boolean resetMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pass_act);
        ButterKnife.bind(this);
        // Reads the boolean that start puts in the Intent, and falls back to false when the extra
        // is absent.
        resetMode = getIntent().getBooleanExtra("reset", false);
        mToolbar.setTitle(getString(R.string.pwd_toolbar_reset));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.message = "";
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
        presenter = new ChangePassPresenter(RepositoryProvider.provideUserRepository(), RepositoryProvider.provideAuthRepository());
        presenter.getPhone();
        // Always throws; nothing after the presenter setup runs.
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The screen's own subscriptions are disposed first, then the presenter's set, which holds
        // the SMS and reset requests started in onClick.
        disposables.dispose();
        presenter.getDisposables().dispose();
    }

    /**
     * Stores reset under the "reset" key that onCreate reads back.
     */
    public static void start(Context context, boolean reset) {
        Intent intent = new Intent(context, ChangePassActivity.class);
        intent.putExtra("reset", reset);
        context.startActivity(intent);
    }

    /**
     * Dismisses the loading dialog before showing the snackbar, so a reported result or error also
     * closes the dialog opened on submit.
     */
    public void showMessage(String msg) {
        loadingDialog.dismiss();
        Snackbar.make(getWindow().getDecorView(), msg, -1).show();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        String phone = mPhone.getText().toString();
        // The password is trimmed, so leading and trailing spaces neither count toward the length
        // check nor reach the request.
        String pass = this.mPassw.getText().toString().trim();
        String code = mCode.getText().toString();

        // The check applies only while mPhone is enabled; with the field disabled, its text is
        // used unchecked unless this.phone replaces it below.
        if (mPhone.isEnabled() && !Patterns.PHONE.matcher(phone).matches()) {
            CommonUtils.showOrHideSoftInput(v, false);
            showMessage(getString(R.string.bind_correct_phone_hint));
            return;
        }

        // The replacement happens after validation, so the stored number itself never goes through
        // the check.
        if (!TextUtils.isEmpty(this.phone)) {
            phone = this.phone;
        }
        switch (v.getId()) {
            case R.id.change_code_chronometer:
                // Requests a code for the number that may have been replaced; the presenter keeps
                // the disposable so onDestroy can cancel it.
                Disposable smsDisposable = presenter.getAuthRepository().sendSms(phone)
                        .subscribe(new ChangePassSendSmsSuccessHandler(presenter), new ChangePassSendSmsErrorHandler(presenter));
                presenter.addDisposable(smsDisposable);
                // Lock the resend button for two minutes.
                v.setEnabled(false);
                // The value passed is a wall-clock end time: the current epoch milliseconds plus
                // 120000 ms, which is 120 s.
                mChronometer.setTime(System.currentTimeMillis() + 120000);
                mChronometer.startCountDown();
                return;
            case R.id.change_submit:
                // Checks run in order, code present and then password length, and the first
                // failure shows its message and stops.
                if (TextUtils.isEmpty(code)) {
                    CommonUtils.showOrHideSoftInput(v, false);
                    showMessage(getString(R.string.bind_correct_phone_code));
                    return;
                } else if (TextUtils.isEmpty(pass) || pass.length() < 6) {
                    CommonUtils.showOrHideSoftInput(v, false);
                    showMessage(getString(R.string.pwd_new_pwd_hint));
                    return;
                } else {
                    this.loadingDialog.show();
                    AuthDataRepository authRepository = presenter.getAuthRepository();
                    // Integer.parseInt throws NumberFormatException for a code that is not a
                    // decimal int, before any request is made.
                    Completable request = authRepository.getStore().getNetwork().getApi()
                            .resetPassword(new PasswordModel(phone, pass, Integer.parseInt(code))).ignoreElement();
                    // doOnComplete runs ResetPasswordFunction only after the server call completes
                    // and before the success handler sees completion; on an error it is skipped.
                    Completable reset = request.doOnComplete(new ResetPasswordFunction(authRepository));
                    // Errors pass through the shared ExceptionTransform transformer first, then
                    // results move to the main thread for the handlers.
                    Disposable resetDisposable = reset.compose(ExceptionTransform.INSTANCE.transformer())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResetPasswordSuccessHandler(presenter), new ResetPasswordErrorHandler(presenter));
                    presenter.addDisposable(resetDisposable);
                    return;
                }
            default:
                return;
        }
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        // Goes through onBackPressed rather than finish, and the item is still passed on to the
        // superclass.
        if (item.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called through the view binding when the toggle is clicked. Showing the password removes the
     * transformation, and hiding it restores PasswordTransformationMethod; each branch sets the
     * icon for the state it switches to.
     */
    public void onPasswordToggle(View view) {
        if (this.passwordVisible) {
            mPasswordToggle.setImageResource(R.drawable.ic_password_invisible);
            mPassw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mPasswordToggle.setImageResource(R.drawable.ic_password_visible);
            mPassw.setTransformationMethod(null);
        }
        this.passwordVisible = !this.passwordVisible;
    }
}
