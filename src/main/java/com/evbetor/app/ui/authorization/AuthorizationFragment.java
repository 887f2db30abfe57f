package com.evbetor.app.ui.authorization;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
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
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.evbetor.app.ui.account.phone.ChangePassActivity;
import com.evbetor.app.widget.CountDownChronometer;
import com.reader.app.account.AuthStateManager;
import com.reader.app.injection.ServiceLocator;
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
import com.reader.app.widget.LoadingDialog;
import com.source.repository.AuthRepository;
import com.source.repository.LoginMapper;
import com.source.repository.LoginResultMapper;
import com.source.repository.RegisterMapper;
import com.source.repository.RegisterResultMapper;
import com.source.repository.mapper.MobileExistsMapper;
import com.elritix.data.network.request.AuthMobileModel;
import com.elritix.data.network.request.RegisterModel;
import com.elritix.data.transform.ExceptionTransform;
import com.lanmevia.i18n.app.R;

import e1.b.f.a.r.c.x1;

import h.j.a.c.e.l.x.c;
import h.j.a.d.i0.m;

import java.util.concurrent.TimeUnit;

import w0.c.b0.c.a;
import w0.c.c0.b;
import w0.c.e0.j;

/**
 * One screen for both phone login and registration. The phone number is submitted first, and the
 * presenter then calls showLoginForm or showRegisterForm.
 */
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

    public boolean passwordVisible = false;
    public int mode = -1; // -1:未输入手机号码     0:注册模式     1:登录模式
    /**
     * Registration-only password bounds, inclusive and measured after trimming. Login accepts any
     * non-empty password.
     */
    private int maxLen = 16;
    private int minLen = 6;

    @Override
    public void showRegisterForm() {
        // Register mode shows the nickname/code area as well. Login mode leaves mRegisterArea as
        // it was, which is hidden after the phone step.
        mode = 0;
        mPasswordArea.setVisibility(View.VISIBLE);
        mRegisterArea.setVisibility(View.VISIBLE);
        mSubmit.setText("注册为会员");
        requireActivity().setTitle("注册");
        // Clears leftovers from the previous mode and stops the countdown, so a code can be
        // requested again.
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
        // Login state is recorded while the fragment is still attached; requireContext throws once
        // it is detached.
        AuthStateManager.onLogin(requireContext());
        loadingDialog.dismiss();
        requireActivity().finish();
    }

    @Override
    public void showError(String msg) {
        loadingDialog.dismiss();
        showMessage(msg);
    }

    public final void resetInputs() {
        mPassword.getText().clear();
        mNickname.getText().clear();
        mCode.setText("");
        mChronometer.stop();
        mChronometer.setEnabled(true);
        mChronometer.setText("获取验证码");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.authorization_frag, container, false);
        ButterKnife.bind(this, root);
        loadingDialog = new LoadingDialog(getContext());
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new AuthPresenter(ServiceLocator.provideAuthRepository(), this);
        // Attached only after the presenter is built with this view, so its callbacks can reach
        // the form.
        presenter.attach();
        mChronometer.setOnChronometerTickListener(new CountDownChronometer.OnChronometerTickListener() {
            @Override
            public void onFinish(CountDownChronometer chronometer) {
                chronometer.setEnabled(true);
                chronometer.setText(getString(R.string.bind_code_hint));
            }

            @Override
            public void onTick(CountDownChronometer chronometer) {
                // Re-enables the button if a tick reports zero time left, so it does not rely on
                // onFinish alone.
                if (chronometer.getTime() == 0) {
                    chronometer.setEnabled(true);
                    chronometer.setText(getString(R.string.bind_code_hint));
                }
            }
        });
        // Editing the phone number after the first step returns to the phone-only form
        c.a(mPhone).a(1L).a((j<h.k.a.d.a>) m -> mode != -1)
            .a(300L, TimeUnit.MILLISECONDS, a.a())
            .c(textChangeEvent -> {
                // Returns to the phone step: extra fields are hidden and mode goes back to -1, so
                // the next submit re-checks the number.
                mPasswordArea.setVisibility(View.GONE);
                mRegisterArea.setVisibility(View.GONE);
                mSubmit.setText(getString(R.string.go_on));
                getActivity().setTitle(getString(R.string.login_page_start_phone));
                mode = -1;
            });
        c.a(mGetPassword).b(300L, TimeUnit.MILLISECONDS, a.a())
            .c(o -> ChangePassActivity.start(getContext(), true));
    }

    @Override
    public void showMessage(String message) {
        c.a(getView(), false);
        // LENGTH_INDEFINITE keeps the message until the confirm action is tapped. The snackbar is
        // anchored on mPhone.
        Snackbar snackbar = Snackbar.make(mPhone, message, Snackbar.LENGTH_INDEFINITE);
        String actionText = getString(R.string.confirm);
        View.OnClickListener listener = view -> snackbar.a();
        TextView actionView = ((SnackbarContentLayout) snackbar.c_3.getChildAt(0)).getActionView();
        // actionText comes from a resource and the listener is never null, so the else branch runs
        // only if the confirm string is empty.
        if (!TextUtils.isEmpty(actionText) && listener != null) {
            snackbar.x = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(actionText);
            actionView.setOnClickListener(new m(snackbar, listener));
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            snackbar.x = false;
        }
        snackbar.j();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.disposables.a();
    }

    /**
     * passwordVisible holds the current state. A null transformation shows plain text and the
     * password method masks it again. The flag flips after the change.
     */
    public void onPasswordToggle() {
        if (passwordVisible) {
            mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mPasswordToggle.setImageResource(R.drawable.ic_password_invisible);
        } else {
            mPassword.setTransformationMethod(null);
            mPasswordToggle.setImageResource(R.drawable.ic_password_visible);
        }
        passwordVisible = !passwordVisible;
    }

    public void onChronometer(View view) {
        String phone = mPhone.getText().toString();
        // An SMS is sent only when x1.c accepts the number; otherwise the phone hint is shown.
        if (x1.c(phone)) {
            b disposable = ((AuthRepository) presenter.mAuthRepository).sendSms(phone).a(a.a())
                    .a(new SendSmsSuccessAction(presenter), new SendSmsErrorAction(presenter));
            presenter.addDisposable(disposable);
            // Disabled at once so repeat taps cannot send more SMS during the countdown. It is
            // re-enabled by the tick listener, by onFinish or by resetInputs.
            view.setEnabled(false);
            // Passed as an absolute deadline: the current time plus 120000 ms, which is a
            // two-minute countdown.
            mChronometer.setTime(System.currentTimeMillis() + 120000L);
            mChronometer.start();
        } else {
            showMessage(getString(R.string.login_phone_hint));
        }
    }

    /**
     * Dispatches on mode: -1 checks the number, 1 logs in, 0 registers. Any other value does
     * nothing.
     */
    public void onSubmit() {
        String phone = mPhone.getText().toString();
        if (mode == -1) {
            if (x1.c(phone)) {
                w0.c.w exists = ((AuthRepository) presenter.mAuthRepository).store.remote.api.api()
                        .checkUserMobileExists(phone).c(MobileExistsMapper.INSTANCE);
                b disposable = h.b.b.a.a.a(ExceptionTransform.INSTANCE, exists,
                        "store.getRemote().checkU\u2026rm.SingleErrorResolver())")
                        .a(a.a()).a(new CheckMobileSuccessAction(presenter), new CheckMobileErrorAction(presenter));
                presenter.addDisposable(disposable);
            } else {
                showMessage(getString(R.string.bind_correct_phone_hint));
            }
        } else if (mode == 1) {
            // Trimmed first, so a password of only spaces counts as empty.
            String password = mPassword.getText().toString().trim();
            if (!TextUtils.isEmpty(password)) {
                AuthRepository repository = (AuthRepository) presenter.mAuthRepository;
                w0.c.w login = repository.store.remote.api.api().loginWithMobile(new AuthMobileModel(phone, password))
                        .c(new LoginMapper(repository)).a(ExceptionTransform.INSTANCE.singleErrorResolver())
                        .c(LoginResultMapper.INSTANCE);
                // Unlike register, login puts LoginErrorAction in the chain and passes
                // LoginErrorIgnoreAction as the subscriber's error handler.
                b disposable = login.a(a.a()).a(new LoginErrorAction(presenter))
                        .a(new LoginSuccessAction(presenter), LoginErrorIgnoreAction.INSTANCE);
                presenter.addDisposable(disposable);
            } else {
                showMessage(getString(R.string.login_pwd_hint));
            }
        } else if (mode == 0) {
            String password = mPassword.getText().toString().trim();
            String nickname = mNickname.getText().toString().trim();
            String code = mCode.getText().toString().trim();
            // Example: "abc12" (5 characters) and 17 characters are rejected; "abcdef" (6) and 16
            // characters are accepted.
            if (TextUtils.isEmpty(password) || password.length() > maxLen || password.length() < minLen) {
                showMessage(getString(R.string.login_pwd_format_hint));

            } else if (TextUtils.isEmpty(nickname) || nickname.matches("^\\d+.*")) {
                showMessage(getString(R.string.login_nick_hint));
            } else if (!TextUtils.isEmpty(code)) {
                AuthRepository repository = (AuthRepository) presenter.mAuthRepository;
                w0.c.w register = repository.store.remote.api.api()
                        .resisterWithMobile(new RegisterModel(phone, password, code, nickname))
                        .c(new RegisterMapper(repository)).a(ExceptionTransform.INSTANCE.singleErrorResolver())
                        .c(RegisterResultMapper.INSTANCE);
                b disposable = register.a(a.a())
                        .a(new RegisterSuccessAction(presenter), new RegisterErrorAction(presenter));
                presenter.addDisposable(disposable);
            } else {
                showMessage(getString(R.string.login_code_hint));
            }
        }
    }
}
