/*
 * Runs a sign-in dialog that offers Google, Facebook or a link to the full login screen. A button
 * click shows that button's spinner, disables the other platform and starts the platform sign-in
 * through the AuthManager; the returned data goes to the SocialLoginViewModel, whose login and
 * error subjects report back on the main thread. On success the dialog records the user id for
 * analytics, broadcasts the login and dismisses itself; the failure, cancel and error paths
 * restore both buttons. Subscriptions made when the view is created are cleared when the view is
 * destroyed.
 */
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
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.ErrorMessages;
import com.elritix.common.exception.ResolvedErrorException;
import com.evbetor.app.injection.RepositoryProvider;
import com.evbetor.app.util.CommonUtils;
import com.evbetor.app.util.ToastUtils;
import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.authorization.LoginActivity;
import com.lanmevia.i18n.app.ui.authorization.SocialLoginViewModel;
import com.telrezo.app.analytics.SensorsAnalytics;

import group.deny.snsauth.AuthBuilder;
import group.deny.snsauth.AuthManager;
import group.deny.snsauth.AuthSuccess;
import group.deny.snsauth.AuthType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import model.UserInfo;

public class CommonHintDialog extends DialogFragment {
    public CompositeDisposable disposables;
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

    public AuthManager presenter;
    public SocialLoginViewModel loginHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The composite is created once per fragment and is only cleared with each view, so a
        // recreated view can add its new subscriptions to the same composite.
        this.disposables = new CompositeDisposable();
        // The platforms' sign-in runs in a child fragment of this dialog, which gets their results.
        AuthBuilder builder = new AuthBuilder(getChildFragmentManager());
        builder.setGoogleClientId("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com");
        presenter = new AuthManager(getChildFragmentManager(), builder);
        // Each listener returns Unit.INSTANCE because the callbacks are Kotlin functions that
        // return Unit.
        presenter.setOnSuccessListener((data, type) -> {
            onPlatformResult(data, type);
            return Unit.INSTANCE;
        });
        presenter.setOnCancelListener((code, type) -> {
            onLoginCancelled();
            return Unit.INSTANCE;
        });
        // A platform failure shows the generic sign-in-failed text; the returned code is not
        // shown.
        presenter.setOnFailureListener((code, type) -> {
            onLoginError(getString(R.string.sign_in_failed));
            return Unit.INSTANCE;
        });
        loginHelper = new SocialLoginViewModel(RepositoryProvider.provideAuthRepository());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both steps use the fields bound in onCreateView, which has already run by this point.
        this.underlineOtherLink();
        this.setClickListeners();
    }

    @Override
    public void onDestroyView() {
        // Clearing here pairs with the subscriptions made in onCreateView, so no handler touches
        // views that are gone.
        this.disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The hook runs after super.onDestroy, so it sees the fragment fully destroyed.
        if (onDestroyAction != null) {
            onDestroyAction.run();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_login, container, false);
        // Binding has to come before bindLoginEvents and the later view callbacks, because all of
        // them read the bound fields.
        ButterKnife.bind(this, view);
        this.bindLoginEvents();
        return view;
    }

    public final void bindLoginEvents()  {
        // hide() passes the subject's events on without exposing the subject itself, and observeOn
        // moves them to the main thread because the handlers change views and show toasts. Each
        // login event is treated as success, and each error event goes to showVoteResult.
        Disposable authDisposable = loginHelper.getLoginSubject().hide()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(login -> onAuthResult(true)).subscribe();

        Disposable voteDisposable = loginHelper.getErrorSubject().hide()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(this::showVoteResult).subscribe();

        this.disposables.addAll(authDisposable, voteDisposable);
    }

    public final void underlineOtherLink() {
        // The underline flag is added to the paint's existing flags.
        mLoginOther.getPaint().setFlags(mLoginOther.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public final void setClickListeners() {
        mLoginGoogleGroup.setOnClickListener(this::onGoogleLoginClick);
        mLoginFaceBookGroup.setOnClickListener(this::onFacebookLoginClick);
        mLoginOther.setOnClickListener(this::onOtherLoginClick);
    }

    private void onAuthResult(Boolean authorized) throws Exception {
        // True leads to onLoginSuccess and false leads to onLoginFailed.
        if (authorized) {
            this.onLoginSuccess();
        } else {
            this.onLoginFailed();
        }
    }

    private void showVoteResult(Pair<String, ResolvedErrorException> error) throws Exception {
        // The buttons are reset before the message is built; the text comes from ErrorMessages
        // using the code and description of the pair's second element, and the first element is
        // not read.
        onLoginFailed();
        ResolvedErrorException body = error.getSecond();
        String message = ErrorMessages.getMessage(requireContext(), body.getCode(), body.getDesc());
        ToastUtils.show(requireContext(), message);
    }

    private void onGoogleLoginClick(View view) {
        mLoginGoogleProgress.setVisibility(View.VISIBLE);
        mLoginGoogle.setVisibility(View.GONE);
        // Disabling the other platform's group stops a second sign-in from starting while this one
        // runs; resetLoginButtons enables it again.
        mLoginFaceBookGroup.setEnabled(false);
        presenter.loginGoogle();
    }

    private void onFacebookLoginClick(View view) {
        mLoginFaceBookProgress.setVisibility(View.VISIBLE);
        mLoginFaceBook.setVisibility(View.GONE);
        mLoginGoogleGroup.setEnabled(false);
        presenter.loginFacebook();
    }

    private void onOtherLoginClick(View v) {
        // The screen is started before dismiss, while the fragment is still attached;
        // requireContext throws once the fragment is detached.
        LoginActivity.start(requireContext());
        dismiss();
    }

    public final void onLoginSuccess() {
        this.resetLoginButtons();
        // The user can be null, in which case the analytics login is skipped but the broadcast and
        // dismiss still happen.
        UserInfo user = RepositoryProvider.getUser();
        if (user != null) {
            SensorsAnalytics.INSTANCE.loginWithUserId(user.getId());
        }
        CommonUtils.sendUserLoginBroadcast(requireContext());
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

    public void onLoginError(String error) {
        this.resetLoginButtons();
        ToastUtils.show(requireContext(), error);
    }

    public void onPlatformResult(Map<String, String> data, AuthType platform) {
        // Only Google and Facebook are offered here; the view model logs in with the token each
        // returned.
        loginHelper.snsLogin(new AuthSuccess(data, platform));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onLoginCancelled() {
        this.resetLoginButtons();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is 80% of the screen width, so 1080 pixels give 864, and its height wraps the
        // content; nothing is set when there is no dialog or window.
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        Window window;
        if (getDialog() != null && (window = getDialog().getWindow()) != null) {
            window.setLayout((int) ((double) width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
