/*
 * Login prompt dialog that offers Google sign-in, Facebook sign-in, or a link to the full login
 * screen. A button tap shows that button's progress view, disables the other button and asks
 * SocialLoginHelper for a token. The helper calls back here, and the token is passed to AccountApi
 * for the matching provider. AccountApi's login-state and error streams, subscribed when the view
 * is created, close the dialog on login or show a toast, and a failure or a cancel restores both
 * buttons. onCreate builds the helpers because the view needs them to exist first.
 */
package com.evbetor.app.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.evbetor.app.ui.authorization.LoginActivity;
import com.lanmevia.i18n.app.R;

import events.login.session.bus.LoginEvents;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import shared.app.core.auth.AuthStateManager;
import shared.app.core.error.ErrorMessages;
import shared.app.core.inject.ServiceLocator;
import shared.app.core.ui.login.AccountApi;
import shared.app.core.ui.login.SocialLoginHelper;
import shared.view.support.common.ui.ext.internal.DateUtils2;

public class CommonHintDialog extends DialogFragment implements SocialLoginHelper.Callback {
    /**
     * Holds the two stream subscriptions made in onCreateView. They are cleared when the view is
     * destroyed, so their callbacks stop touching released views.
     */
    public CompositeDisposable disposables;
    public SocialLoginHelper loginHelper;
    public AccountApi accountApi;
    /**
     * Optional hook that runs in onDestroy; it stays null unless a caller assigns it.
     */
    public Runnable onDestroyAction = null;
    public View mLoginFaceBook;
    public View mLoginFaceBookGroup;
    public View mLoginFaceBookProgress;
    public View mLoginGoogle;
    public View mLoginGoogleGroup;
    public View mLoginGoogleProgress;
    public TextView mLoginOther;

    @Override
    public void onLoginCancelled() {
        resetLoginViews();
    }

    /**
     * Undoes the in-progress state of either button, whichever one started it: both groups are
     * enabled, both progress views are hidden and both icons are shown.
     */
    public final void resetLoginViews() {
        this.mLoginFaceBookGroup.setEnabled(true);
        this.mLoginGoogleGroup.setEnabled(true);
        this.mLoginGoogleProgress.setVisibility(View.GONE);
        this.mLoginGoogle.setVisibility(View.VISIBLE);
        this.mLoginFaceBookProgress.setVisibility(View.GONE);
        this.mLoginFaceBook.setVisibility(View.VISIBLE);
    }

    public void onDestroyView() {
        // clear disposes the current subscriptions but keeps the container usable, so a new view
        // can add fresh ones.
        this.disposables.clear();
        super.onDestroyView();
    }

    public void onDestroy() {
        super.onDestroy();
        if (this.onDestroyAction != null) {
            this.onDestroyAction.run();
        }
    }

    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Forwards every result so the helper can finish a sign-in it started from this fragment,
        // such as the Google request made with code 6.
        this.loginHelper.onActivityResult(i, i2, intent);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_login, viewGroup, false);
        ButterKnife.bind(this, inflate);
        // When the lambda receives true, it restores the buttons, posts the login event, refreshes
        // the stored auth state and closes the dialog. When it receives false, it only restores
        // the buttons.
        Disposable loginDisposable = this.accountApi.loginState().a(AndroidSchedulers.mainThread()).b(loggedIn -> {
            if (loggedIn) {
                CommonHintDialog.this.resetLoginViews();
                LoginEvents.post();
                AuthStateManager.update(CommonHintDialog.this.requireContext());
                CommonHintDialog.this.dismiss();
                return;
            }
            CommonHintDialog.this.resetLoginViews();
        }).subscribe();
        // Each error becomes a localized message built from its code and description and is shown
        // as a toast; the buttons are left in their current state.
        Disposable errorDisposable = this.accountApi.errors().a(AndroidSchedulers.mainThread()).b(error -> {
            DateUtils2.showToast(CommonHintDialog.this.requireContext(), (CharSequence) ErrorMessages.format(CommonHintDialog.this.requireContext(), error.code, error.desc));
        }).subscribe();
        // Both subscriptions belong to this view's lifetime and are released in onDestroyView.
        this.disposables.addAll(loginDisposable, errorDisposable);
        return inflate;
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Paint flag 8 is the underline flag. setFlags replaces all other paint flags, so the link
        // text is drawn with only that flag.
        this.mLoginOther.getPaint().setFlags(8);
        this.mLoginGoogleGroup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CommonHintDialog.this.mLoginGoogleProgress.setVisibility(View.VISIBLE);
                CommonHintDialog.this.mLoginGoogle.setVisibility(View.GONE);
                CommonHintDialog.this.mLoginFaceBookGroup.setEnabled(false);
                // The fragment is passed so the result returns to its onActivityResult, which
                // forwards it to the helper under request code 6.
                CommonHintDialog.this.loginHelper.requestGoogleSignIn(CommonHintDialog.this, 6, CommonHintDialog.this.requireContext().getApplicationContext());
            }
        });
        this.mLoginFaceBookGroup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CommonHintDialog.this.mLoginFaceBookProgress.setVisibility(View.VISIBLE);
                CommonHintDialog.this.mLoginFaceBook.setVisibility(View.GONE);
                CommonHintDialog.this.mLoginGoogleGroup.setEnabled(false);
                // Facebook sign-in also reports back through the helper callbacks. The Google
                // group stays disabled until a result or a cancel resets the views.
                CommonHintDialog.this.loginHelper.requestFacebookSignIn(CommonHintDialog.this);
            }
        });
        this.mLoginOther.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Switching to the full login screen closes this prompt.
                LoginActivity.start(CommonHintDialog.this.requireContext());
                CommonHintDialog.this.dismiss();
            }
        });
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.disposables = new CompositeDisposable();
        // These objects are created before onCreateView, which subscribes to accountApi, and
        // before any click can reach loginHelper.
        this.loginHelper = new SocialLoginHelper(requireContext().getApplicationContext(), this);
        this.accountApi = new AccountApi(ServiceLocator.provideRepository());
    }

    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onLoginSuccess(HashMap<String, String> hashMap, int i) {
        // The second argument tells which sign-in flow produced the token.
        switch (i) {
            case 7:
                AccountApi accountApi = this.accountApi;
                String str = hashMap.get("token");
                // getClass acts as a null check: a map without a token throws NullPointerException
                // here instead of signing in with null.
                str.getClass();
                accountApi.signInWithGoogle(str);
                return;
            case 8:
                AccountApi accountApi2 = this.accountApi;
                String str2 = hashMap.get("token");
                str2.getClass();
                accountApi2.signInWithFacebook(str2);
                return;
            // Other codes are ignored, and the buttons stay in their in-progress state.
            default:
                return;
        }
    }

    @Override
    public void onLoginFailed(String str) {
        resetLoginViews();
        DateUtils2.showToast(requireContext(), (CharSequence) str);
    }
}
