package com.lanmevia.i18n.app.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.authorization.LoginActivity;

import e.p.d.c;

import g.o.a.j.AppSession;
import g.o.a.k.MessageFormatter;
import g.o.a.n.LoginUtils;
import g.o.a.n.ToastUtils;
import g.v.e.b.VoteResult;
import g.w.a.a.m.j.LoginHelper;
import g.w.a.a.m.j.LoginPresenter;

import i.a.a.b.AccountEvents;

import j.a.b0.a;
import j.a.b0.b;

import java.util.HashMap;
import java.util.Objects;

public class CommonHintDialog extends c implements LoginPresenter.LoginView {
    public a disposables;
    public Runnable onDestroyAction =null;

    @BindView(R.id.dialog_login_other)
    public TextView mLoginOther;
    @BindView(R.id.login_facebook_group)
    public View mLoginFaceBookGroup;
    @BindView(R.id.login_google_group)
    public View mLoginGoogleGroup;
    @BindView(R.id.login_facebook_progress)
    public View mLoginFaceBookProgress;
    @BindView(R.id.login_google_progress)
    public View mLoginGoogleProgress;
    @BindView(R.id.login_facebook)
    public View mLoginFaceBook;
    @BindView(R.id.login_google)
    public View mLoginGoogle;

    public LoginPresenter presenter;
    public LoginHelper loginHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onCreateView, because bindLoginEvents adds its subscriptions to it.
        this.disposables = new a();
        // The presenter gets the application context rather than the dialog's own context.
        presenter = new LoginPresenter(requireContext().getApplicationContext(), this);
        // Created here so bindLoginEvents, called from onCreateView, can subscribe to it.
        loginHelper = new LoginHelper(AppSession.provideRepository());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
        // Touching outside the dialog closes it without running any login callback.
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the fields, so the views used here are already set.
        this.underlineOtherLink();
        this.setClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Optional hook; when it is null, nothing extra runs on destroy.
        if (onDestroyAction != null) {
            onDestroyAction.run();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_login, container, false);
        // Binds the @BindView fields to views in the inflated layout; the click handlers and
        // button resets all read these fields.
        ButterKnife.c(this, view);
        this.bindLoginEvents();
        return view;
    }

    public final void bindLoginEvents()  {
        b authDisposable = loginHelper.observeLoginResult()
                        .F(j.a.a0.c.a.b())
                        .i(this::onAuthResult).Q();

        b voteDisposable = loginHelper.observeVoteResult()
                        .F(j.a.a0.c.a.b())
                        .i(this::showVoteResult).Q();

        // Both subscriptions are kept together in disposables.
        this.disposables.d(authDisposable, voteDisposable);
    }

    public final void underlineOtherLink() {
        // setFlags replaces the whole flag set of the paint with the underline flag alone.
        mLoginOther.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    public final void setClickListeners() {
        mLoginGoogleGroup.setOnClickListener(this::onGoogleLoginClick);
        mLoginFaceBookGroup.setOnClickListener(this::onFacebookLoginClick);
        mLoginOther.setOnClickListener(this::onOtherLoginClick);
    }

    private void onAuthResult(Boolean authorized) throws Exception {
        // Unboxing means a null result would throw a NullPointerException here.
        if (authorized) {
            this.onLoginSuccess();
        } else {
            this.onLoginFailed();
        }
    }

    private void showVoteResult(VoteResult body) throws Exception {
        String message = MessageFormatter.format(requireContext(), body.getCode(), body.getMessage());
        ToastUtils.show(requireContext(), message);
    }

    /**
     * While one provider is signing in, the other provider's group is disabled and this button is
     * swapped for its progress view. resetLoginButtons undoes both changes for every outcome.
     */
    private void onGoogleLoginClick(View view) {
        mLoginGoogleProgress.setVisibility(View.VISIBLE);
        mLoginGoogle.setVisibility(View.GONE);
        mLoginFaceBookGroup.setEnabled(false);
        presenter.loginWithGoogle(this, 6, requireContext().getApplicationContext());
    }

    private void onFacebookLoginClick(View view) {
        mLoginFaceBookProgress.setVisibility(View.VISIBLE);
        mLoginFaceBook.setVisibility(View.GONE);
        mLoginGoogleGroup.setEnabled(false);
        presenter.loginWithFacebook(this);
    }

    private void onOtherLoginClick(View v) {
        LoginActivity.start(requireContext());
        // The dialog closes as soon as the full login screen is started.
        dismiss();
    }

    /**
     * Buttons are reset and login listeners are notified before the dialog is dismissed.
     */
    public final void onLoginSuccess() {
        this.resetLoginButtons();
        AccountEvents.onLogin();
        LoginUtils.notifyLoginSuccess(requireContext());
        dismiss();
    }

    public final void onLoginFailed() {
        this.resetLoginButtons();
    }

    public final void resetLoginButtons() {
        mLoginFaceBookGroup.setEnabled(true);
        mLoginGoogleGroup.setEnabled(true);
        mLoginGoogleProgress.setVisibility(View.GONE);
        mLoginGoogle.setVisibility(View.VISIBLE);
        mLoginFaceBookProgress.setVisibility(View.GONE);
        mLoginFaceBook.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoginError(String error) {
        this.resetLoginButtons();
        ToastUtils.show(requireContext(), error);
    }

    @Override
    public void onPlatformResult(HashMap<String, String> data, int platform) {
        // Any other platform value is ignored. A missing "token" entry throws a
        // NullPointerException instead of being passed on.
        switch (platform) {
            case 7:
                loginHelper.onGoogleToken(Objects.requireNonNull(data.get("token")));
                break;

            case 8:
                loginHelper.onFacebookToken(Objects.requireNonNull(data.get("token")));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result reaches the presenter, whatever its request code.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoginCancelled() {
        this.resetLoginButtons();
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        Window window;
        if (getDialog() != null && (window = getDialog().getWindow()) != null) {
            // The dialog takes 80% of the screen width, so 1080 px gives 864. Its height follows
            // the content.
            window.setLayout((int) ((double) width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
