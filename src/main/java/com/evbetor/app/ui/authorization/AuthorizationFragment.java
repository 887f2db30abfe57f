/*
 * Runs phone sign-in as one form with three modes. With only a phone entered, submit asks the
 * server whether the number exists and passes the answer to the presenter's actions. The presenter
 * then calls showRegisterForm or showLoginForm, which set the mode and reveal the extra fields. In
 * login mode submit sends phone and password; in register mode it checks password, nickname and
 * SMS code, then registers. Editing the phone later drops back to the phone-only step. Network
 * subscriptions are added to the presenter's disposables and disposed together when the view is
 * destroyed.
 */
package com.evbetor.app.ui.authorization;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.evbetor.app.ui.account.phone.ChangePassActivity;
import com.evbetor.app.widget.CountDownChronometer;
import com.evbetor.app.injection.RepositoryProvider;
import com.evbetor.app.util.CommonUtils;
import com.evbetor.app.widget.LoadingDialog;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.reader.app.ui.auth.AuthPresenter;
import com.reader.app.ui.auth.CheckMobileErrorAction;
import com.reader.app.ui.auth.CheckMobileSuccessAction;
import com.reader.app.ui.auth.LoginErrorAction;
import com.reader.app.ui.auth.LoginErrorIgnoreAction;
import com.reader.app.ui.auth.LoginSuccessAction;
import com.reader.app.ui.auth.RegisterErrorAction;
import com.reader.app.ui.auth.RegisterSuccessAction;
import com.reader.app.ui.auth.SendSmsErrorAction;
import com.reader.app.ui.auth.SendSmsSuccessAction;
import com.elritix.data.AuthDataRepository;
import com.elritix.data.LoginUserEntity;
import com.source.repository.LoginMapper;
import com.source.repository.LoginResultMapper;
import com.source.repository.RegisterMapper;
import com.source.repository.RegisterResultMapper;
import com.source.repository.mapper.MobileExistsMapper;
import com.elritix.data.network.model.AuthModel;
import com.elritix.data.network.request.AuthMobileModel;
import com.elritix.data.network.request.RegisterModel;
import com.elritix.common.transform.ExceptionTransform;
import com.lanmevia.i18n.app.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class AuthorizationFragment extends Fragment implements AuthPresenter.AuthView {

    public AuthPresenter presenter;
    public LoadingDialog loadingDialog;

    public TextView     mCode;

    public EditText     mNickname;

    public EditText     mPassword;

    public View         mPasswordArea;

    public ImageView    mPasswordToggle;

    public EditText     mPhone;

    public View         mRegisterArea;

    public CountDownChronometer mChronometer;

    public Button       mSubmit;

    public View         mGetPassword;

    /**
     * Starts false to match the masked password field; onPasswordToggle flips it after each
     * switch.
     */
    public boolean passwordVisible = false;
    public int mode = -1; // -1:未输入手机号码     0:注册模式     1:登录模式
    /**
     * Inclusive password length bounds, checked only when registering: 6 to 16 characters after
     * trimming.
     */
    private int maxLen = 16;
    private int minLen = 6;

    @Override
    public void showRegisterForm() {
        mode = 0;
        mPasswordArea.setVisibility(View.VISIBLE);
        mRegisterArea.setVisibility(View.VISIBLE);
        mSubmit.setText("注册为会员");
        requireActivity().setTitle("注册");
        resetInputs();
        mPassword.requestFocus();
    }

    @Override
    public void showLoginForm() {
        mode = 1;
        mPasswordArea.setVisibility(View.VISIBLE);
        mSubmit.setText("登录");
        requireActivity().setTitle("登录");
        resetInputs();
        mPassword.requestFocus();
    }

    @Override
    public void onAuthSuccess() {
        CommonUtils.sendUserLoginBroadcast(requireContext());
        loadingDialog.dismiss();
        requireActivity().finish();
    }

    @Override
    public void showError(String msg) {
        loadingDialog.dismiss();
        showMessage(msg);
    }

    /**
     * Clears every field except the phone number, and re-enables the code button with its label,
     * so a new code can be requested after a mode change.
     */
    public final void resetInputs() {
        mPassword.getText().clear();
        mNickname.getText().clear();
        mCode.setText("");
        mChronometer.setStarted(false);
        mChronometer.setEnabled(true);
        mChronometer.setText("获取验证码");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the view fields here, so they stay null until this runs.
        View root = inflater.inflate(R.layout.authorization_frag, container, false);
        ButterKnife.bind(this, root);
        loadingDialog = new LoadingDialog(getContext());
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is made per view and is this fragment's AuthView; its disposables are
        // released in onDestroyView.
        presenter = new AuthPresenter(RepositoryProvider.provideAuthRepository(), this);
        presenter.attach();
        mChronometer.setOnChronometerTickListener(new CountDownChronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerFinish(CountDownChronometer chronometer) {
                chronometer.setEnabled(true);
                chronometer.setText(getString(R.string.bind_code_hint));
            }

            @Override
            public void onChronometerTick(CountDownChronometer chronometer) {
                // A tick that reaches zero re-enables the button the same way the finish callback
                // does.
                if (chronometer.getTime() == 0) {
                    chronometer.setEnabled(true);
                    chronometer.setText(getString(R.string.bind_code_hint));
                }
            }
        });
        // Editing the phone number after the first step returns to the phone-only form
        RxTextView.textChangeEvents(mPhone).skip(1L).filter(m -> mode != -1)
            .debounce(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(textChangeEvent -> {
                mPasswordArea.setVisibility(View.GONE);
                mRegisterArea.setVisibility(View.GONE);
                mSubmit.setText(getString(R.string.go_on));
                getActivity().setTitle(getString(R.string.login_page_start_phone));
                mode = -1;
            });
        // throttleFirst takes the first click and ignores the others for 300 ms, so one tap opens
        // ChangePassActivity once.
        RxView.clicks(mGetPassword).throttleFirst(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(o -> ChangePassActivity.start(getContext(), true));
    }

    @Override
    public void showMessage(String message) {
        // The keyboard is hidden first so it does not cover the snackbar, which stays until the
        // user taps confirm.
        CommonUtils.showOrHideSoftInput(getView(), false);
        Snackbar snackbar = Snackbar.make(mPhone, message, Snackbar.LENGTH_INDEFINITE);
        String actionText = getString(R.string.confirm);
        View.OnClickListener listener = view -> snackbar.dismiss();
        snackbar.setAction(actionText, listener);
        snackbar.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing cancels pending SMS, check, login and register requests so their callbacks do
        // not reach views that have been released.
        presenter.getDisposables().dispose();
    }

    public void onPasswordToggle() {
        if (passwordVisible) {
            mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mPasswordToggle.setImageResource(R.drawable.ic_password_invisible);
        } else {
            // A null transformation method shows the password as plain text.
            mPassword.setTransformationMethod(null);
            mPasswordToggle.setImageResource(R.drawable.ic_password_visible);
        }
        passwordVisible = !passwordVisible;
    }

    public void onChronometer(View view) {
        String phone = mPhone.getText().toString();
        // An SMS is sent only for a phone number; otherwise the phone hint is shown.
        if (Patterns.PHONE.matcher(phone).matches()) {
            Disposable disposable = presenter.getMAuthRepository().sendSms(phone).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SendSmsSuccessAction(presenter), new SendSmsErrorAction(presenter));
            presenter.addDisposable(disposable);
            // The button stays disabled until the countdown ends; the tick listener then
            // re-enables it.
            view.setEnabled(false);
            // The countdown target is an absolute time: if the clock reads T ms, the button
            // unlocks at T + 120000, two minutes later.
            mChronometer.setTime(System.currentTimeMillis() + 120000L);
            mChronometer.startCountDown();
        } else {
            showMessage(getString(R.string.login_phone_hint));
        }
    }

    public void onSubmit() {
        String phone = mPhone.getText().toString();
        // Mode -1 is the phone-only step: nothing else is read until the server says whether the
        // number is registered.
        if (mode == -1) {
            if (Patterns.PHONE.matcher(phone).matches()) {
                Single<Boolean> exists = presenter.getMAuthRepository().getStore().getNetwork().getApi()
                        .checkMobile(phone).map(MobileExistsMapper.INSTANCE);
                Disposable disposable = exists.compose(ExceptionTransform.INSTANCE.<Boolean>transformer())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new CheckMobileSuccessAction(presenter), new CheckMobileErrorAction(presenter));
                presenter.addDisposable(disposable);
            } else {
                showMessage(getString(R.string.bind_correct_phone_hint));
            }
        } else if (mode == 1) {
            String password = mPassword.getText().toString().trim();
            if (!TextUtils.isEmpty(password)) {
                AuthDataRepository repository = presenter.getMAuthRepository();
                // LoginMapper uses the repository to turn the reply into an AuthModel, and
                // LoginResultMapper then makes the LoginUserEntity passed to the success action.
                Single<LoginUserEntity> login = repository.getStore().getNetwork().getApi().loginByMobile(new AuthMobileModel(phone, password))
                        .map(new LoginMapper(repository)).compose(ExceptionTransform.INSTANCE.<AuthModel>transformer())
                        .map(LoginResultMapper.INSTANCE);
                // doOnError hands a failure to LoginErrorAction before it reaches the subscriber's
                // error consumer, LoginErrorIgnoreAction.
                Disposable disposable = login.observeOn(AndroidSchedulers.mainThread()).doOnError(new LoginErrorAction(presenter))
                        .subscribe(new LoginSuccessAction(presenter), LoginErrorIgnoreAction.INSTANCE);
                presenter.addDisposable(disposable);
            } else {
                showMessage(getString(R.string.login_pwd_hint));
            }
        } else if (mode == 0) {
            String password = mPassword.getText().toString().trim();
            String nickname = mNickname.getText().toString().trim();
            String code = mCode.getText().toString().trim();
            // Checks run in order and only the first failure is shown. For example, "abc12" has 5
            // characters and is rejected, while 6 to 16 characters pass.
            if (TextUtils.isEmpty(password) || password.length() > maxLen || password.length() < minLen) {
                showMessage(getString(R.string.login_pwd_format_hint));

            } else if (TextUtils.isEmpty(nickname) || nickname.matches("^\\d+.*")) {
                showMessage(getString(R.string.login_nick_hint));
            } else if (!TextUtils.isEmpty(code)) {
                AuthDataRepository repository = presenter.getMAuthRepository();
                Single<LoginUserEntity> register = repository.getStore().getNetwork().getApi()
                        .register(new RegisterModel(phone, password, Integer.parseInt(code), nickname))
                        .map(new RegisterMapper(repository)).compose(ExceptionTransform.INSTANCE.<AuthModel>transformer())
                        .map(RegisterResultMapper.INSTANCE);
                Disposable disposable = register.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RegisterSuccessAction(presenter), new RegisterErrorAction(presenter));
                presenter.addDisposable(disposable);
            } else {
                showMessage(getString(R.string.login_code_hint));
            }
        }
    }
}
