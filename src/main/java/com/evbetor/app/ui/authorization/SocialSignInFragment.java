/*
 * Runs the social sign-in screen. onCreateView builds a SignInViewModel, registers a local
 * receiver for WECHAT_LOGIN broadcasts and reacts to the view model's loginResult and messages
 * streams. onViewCreated wires the WeChat, Twitter, Google, LINE and Facebook buttons and the
 * terms and login-history links. Provider outcomes arrive either through that broadcast or through
 * the SocialLoginHelper.Listener callbacks, and the provider token is then exchanged with the
 * server through the view model or its UserDataRepository. One shared LoadingDialog is shown while
 * a login runs and dismissed on success, failure, error or cancel; success finishes the host
 * activity with RESULT_OK.
 */
package com.evbetor.app.ui.authorization;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.evbetor.app.ui.common.ActWebActivity;
import com.elritix.data.transform.ExceptionTransform;
import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.wxapi.WXEntryActivity;

import e1.b.f.a.r.c.x1;

import app.client.core.account.AccountEvents;
import app.client.core.injection.Injection;
import app.client.core.ui.BaseViewModel;
import app.client.core.ui.login.LineLoginErrorHandler;
import app.client.core.ui.login.LineLoginResultHandler;
import app.client.core.ui.login.SignInViewModel;
import app.client.core.ui.login.SocialLoginHelper;
import app.client.core.ui.login.TwitterLoginErrorHandler;
import app.client.core.ui.login.TwitterLoginResultHandler;
import app.client.core.ui.login.WechatLoginErrorHandler;
import app.client.core.ui.login.WechatLoginResultHandler;
import app.client.core.widget.LoadingDialog;
import app.common.ui.text.style.span.TouchableSpan;
import app.data.repository.LineLoginResultMapper;
import app.data.repository.LineLoginSaveAction;
import app.data.repository.TwitterLoginResultMapper;
import app.data.repository.TwitterLoginSaveAction;
import app.data.repository.UserDataRepository;
import app.data.repository.WechatLoginResultMapper;
import app.data.repository.WechatLoginSaveAction;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import w0.c.c0.a;
import w0.c.c0.b;
import w0.c.e0.j;
import w0.c.w;

public class SocialSignInFragment extends Fragment implements SocialLoginHelper.Listener {

    /**
     * Created in onCreate, before any view exists, so the button handlers and onActivityResult can
     * always reach it.
     */
    public SocialLoginHelper socialLoginHelper;
    public View mFacebook;
    public View mTwitter;
    public View mLine;
    public View mGoogle;
    public View mWechat;
    public TextView mHint;
    public TextView mLatestLogin;
    public SignInViewModel viewModel;
    /**
     * Created in onViewCreated; every callback below that shows or dismisses it assumes the view
     * has been created.
     */
    public LoadingDialog loadingDialog;
    /**
     * Kept as a field so the exact instance registered in onCreateView can be unregistered in
     * onDestroyView.
     */
    public WechatLoginReceiver wechatReceiver;
    /**
     * Holds the subscriptions made by this fragment; onDestroyView calls disposables.a() on it.
     */
    public a disposables = new a();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.sign_in_frag, container,
                false);
        // Fills the m* view fields through SocialSignInFragment_ViewBinding; onViewCreated reads
        // those fields, so this must run first.
        ButterKnife.bind(this, layout);
        requireActivity().setTitle(R.string.login_page_title);
        viewModel = new SignInViewModel(Injection.provideUserRepository());
        viewModel.attach();
        wechatReceiver = new WechatLoginReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("WECHAT_LOGIN");
        // Registration here is paired with the unregister in onDestroyView, so each view lifetime
        // gets exactly one receiver.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(wechatReceiver, filter);
        // A true value from loginResult routes to onSignInSucceeded and false to onSignInFailed;
        // both dismiss the loading dialog.
        b b1 = viewModel.loginResult()
                .a(w0.c.b0.c.a.a())
                .b(b2 -> {
                    if (b2) {
                        onSignInSucceeded();
                    } else {
                        onSignInFailed();
                    }
                })
                .e();

        b b2 = viewModel.messages()
                .a(w0.c.b0.c.a.a())
                .b(message -> h.j.a.c.e.l.x.c.a(requireContext(), (CharSequence) message.message))
                .e();
        // Both subscriptions are added to the fragment's container so they end with the view.
        disposables.a(b1, b2);
        return layout;
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view is torn down so the dialog is not left showing for a view that
        // no longer exists.
        loadingDialog.dismiss();
        super.onDestroyView();
        BaseViewModel viewModel = this.viewModel;
        // Clears the login requests added through addDisposable, including those started by the
        // receiver and onLoginSuccess.
        if (viewModel != null) {
            viewModel.disposables.a();
        }
        disposables.a();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(wechatReceiver);
    }

    /**
     * Handles the WECHAT_LOGIN broadcast; a "result" extra of true carries a "code" that is
     * exchanged with the server.
     */
    public class WechatLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean booleanExtra = intent.getBooleanExtra("result", false);
            // Maps the flag to -1 (the value of Activity.RESULT_OK) or 0; a missing "result" extra
            // defaults to false and takes the dismiss branch.
            int resultCode = booleanExtra ? -1 : 0;
            if (resultCode == -1) {
                loadingDialog.message = getString(R.string.login_page_loading);
                loadingDialog.show();
                String code = intent.getStringExtra("code");
                SignInViewModel viewModel = SocialSignInFragment.this.viewModel;
                UserDataRepository repository = (UserDataRepository) viewModel.repository;
                // The remote WeChat login is followed by a save action on the repository, the
                // shared exception transformer and then the result mapper, in that order.
                w single = repository.store.remote.loginWithWechat(code)
                        .c(new WechatLoginSaveAction(repository))
                        .a(ExceptionTransform.Companion.singleTransformer())
                        .c(WechatLoginResultMapper.INSTANCE);
                b disposable = single.c(new WechatLoginResultHandler(viewModel))
                        .a(new WechatLoginErrorHandler(viewModel))
                        .d()
                        .d()
                        .e();
                // Tied to the view model so onDestroyView can cancel a login still in flight.
                viewModel.addDisposable(disposable);
            } else {
                // A failed or cancelled WeChat result only hides the dialog; no message is shown.
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper gets the application context plus this fragment as its Listener, which is how
        // onLoginSuccess, onLoginError and onLoginCancel get called.
        socialLoginHelper = new SocialLoginHelper(requireContext().getApplicationContext(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingDialog = new LoadingDialog(getContext());
        // Keeps an outside tap from hiding the dialog while a login is still running.
        loadingDialog.setCanceledOnTouchOutside(false);
        mLatestLogin.getPaint().setUnderlineText(true);
        String str = getString(R.string.login_terms_hint);
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // Spans use fixed offsets: characters 10 to 13 open the terms page and 15 to the end open
        // the privacy page, so every translation of login_terms_hint must be at least 15
        // characters long or setSpan throws.
        builder.setSpan(new TouchableSpan(Color.BLUE, Color.BLUE, true) {
            @Override
            public void onClick(View widget) {
                ActWebActivity.Companion.start(requireContext(), "https://app.example/main/term");
            }
        }, 10, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        builder.setSpan(new TouchableSpan(Color.BLUE, Color.BLUE, true) {
            @Override
            public void onClick(View widget) {
                ActWebActivity.Companion.start(requireContext(), "https://app.example/main/privacy_agreement");
            }
        }, 15, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TouchableSpan click handlers would never receive touches.
        mHint.setMovementMethod(LinkMovementMethod.getInstance());
        mHint.setText(builder);

        // Each provider button uses the same chain: clicks pass a 300 ms operator and then the
        // x1.a check; when it returns false the no_network string is shown and the click is
        // dropped.
        b disposable = h.j.a.c.e.l.x.c
                .a(mWechat)
                .a(300L, TimeUnit.MILLISECONDS)
                .a(w0.c.b0.c.a.a())
                .a((j<y0.m>) __ -> {
                    boolean connected = x1.a(requireContext());
                    if (!connected) {
                        h.j.a.c.e.l.x.c.a(requireContext(), (CharSequence) getString(R.string.no_network));
                    }
                    return connected;
                })
                .c(__ -> {
                    loadingDialog.message = getString(R.string.login_page_start_wx);
                    loadingDialog.show();
                    // The "login" extra set to true is what the WeChat entry activity receives for
                    // this sign-in.
                    startActivity(new Intent(getContext(), WXEntryActivity.class).putExtra("login", true));
                });
        disposables.c(disposable);

        disposable = h.j.a.c.e.l.x.c
                .a(mTwitter)
                .a(300L, TimeUnit.MILLISECONDS)
                .a(w0.c.b0.c.a.a())
                .a((j<y0.m>) __ -> {
                    boolean connected = x1.a(requireContext());
                    if (!connected) {
                        h.j.a.c.e.l.x.c.a(requireContext(), (CharSequence) getString(R.string.no_network));
                    }
                    return connected;
                })
                .c(__ -> {
                    loadingDialog.message = getString(R.string.login_page_start_twitter);
                    loadingDialog.show();
                    FragmentActivity activity = requireActivity();
                    // The helper's shared twitterCallback is passed so the Twitter result is
                    // handled by the helper rather than by this fragment.
                    socialLoginHelper.twitterAuthClient().a(activity, socialLoginHelper.twitterCallback);
                });
        disposables.c(disposable);

        disposable = h.j.a.c.e.l.x.c
                .a(mGoogle)
                .a(300L, TimeUnit.MILLISECONDS)
                .a(w0.c.b0.c.a.a())
                .a((j<y0.m>) __ -> {
                    boolean connected = x1.a(requireContext());
                    if (!connected) {
                        h.j.a.c.e.l.x.c.a(requireContext(), (CharSequence) getString(R.string.no_network));
                    }
                    return connected;
                })
                .c(__ -> {
                    loadingDialog.message = getString(R.string.login_page_start_google);
                    loadingDialog.show();
                    // Request code 6 identifies the Google result that later comes back through
                    // onActivityResult.
                    socialLoginHelper.loginWithGoogle(this, 6, requireContext().getApplicationContext());
                });
        disposables.c(disposable);

        disposable = h.j.a.c.e.l.x.c
                .a(mLine)
                .a(300L, TimeUnit.MILLISECONDS)
                .a(w0.c.b0.c.a.a())
                .a((j<y0.m>) __ -> {
                    boolean connected = x1.a(requireContext());
                    if (!connected) {
                        h.j.a.c.e.l.x.c.a(requireContext(), (CharSequence) getString(R.string.no_network));
                    }
                    return connected;
                })
                .c(__ -> socialLoginHelper.loginWithLine(this, 5));
        disposables.c(disposable);

        disposable = h.j.a.c.e.l.x.c
                .a(mFacebook)
                .a(300L, TimeUnit.MILLISECONDS)
                .a(w0.c.b0.c.a.a())
                .a((j<y0.m>) __ -> {
                    boolean connected = x1.a(requireContext());
                    if (!connected) {
                        h.j.a.c.e.l.x.c.a(requireContext(), (CharSequence) getString(R.string.no_network));
                    }
                    return connected;
                })
                .c(__ -> socialLoginHelper.loginWithFacebook(this));
        disposables.c(disposable);

        mLatestLogin.setOnClickListener(__ -> LoginHistoryDialog.Companion.newInstance().show(getFragmentManager(), "login_history"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded unfiltered; the helper is the one that tells apart
        // the request codes 5 and 6 given in onViewCreated.
        socialLoginHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoginSuccess(HashMap<String, String> map, int type) {
        // The dialog is shown before the switch, so a type other than 7, 8, 9 or 16 leaves it
        // showing with no request started.
        loadingDialog.message = getString(R.string.login_page_loading);
        loadingDialog.show();
        switch (type) {
            case 9: {
                // Twitter sign-in: exchange the OAuth credentials with the server
                String accessToken = map.get("accessToken");
                String userId = map.get("userId");
                String screenName = map.get("screenName");
                String secretToken = map.get("secretToken");
                SignInViewModel viewModel = this.viewModel;
                UserDataRepository repository = (UserDataRepository) viewModel.repository;
                // Same remote, save, exception transformer and mapper sequence as the WeChat
                // receiver, using the Twitter variants.
                w single = repository.store.remote.loginWithTwitter(accessToken, secretToken, userId, screenName)
                        .c(new TwitterLoginSaveAction(repository))
                        .a(ExceptionTransform.Companion.singleTransformer())
                        .c(TwitterLoginResultMapper.INSTANCE);
                b disposable = single.c(new TwitterLoginResultHandler(viewModel))
                        .a(new TwitterLoginErrorHandler(viewModel))
                        .d()
                        .d()
                        .e();
                viewModel.addDisposable(disposable);
                break;
            }
            case 7:
                // Google and Facebook tokens are passed to the view model, which runs the exchange
                // itself.
                viewModel.loginWithGoogle(map.get("token"));
                break;
            case 8:
                viewModel.loginWithFacebook(map.get("token"));
                break;
            case 16: {
                // LINE sign-in: exchange the token with the server
                String token = map.get("token");
                SignInViewModel viewModel = this.viewModel;
                UserDataRepository repository = (UserDataRepository) viewModel.repository;
                // LINE reuses the same sequence with a single token.
                w single = repository.store.remote.loginWithLine(token)
                        .c(new LineLoginSaveAction(repository))
                        .a(ExceptionTransform.Companion.singleTransformer())
                        .c(LineLoginResultMapper.INSTANCE);
                b disposable = single.c(new LineLoginResultHandler(viewModel))
                        .a(new LineLoginErrorHandler(viewModel))
                        .d()
                        .d()
                        .e();
                viewModel.addDisposable(disposable);
                break;
            }
        }
    }

    @Override
    public void onLoginError(String msg) {
        // The dialog is hidden first, then the helper's message is shown as given.
        loadingDialog.dismiss();
        h.j.a.c.e.l.x.c.a(requireContext(), (CharSequence) msg);
    }

    @Override
    public void onLoginCancel() {
        // Cancelling only hides the dialog and leaves the screen open for another attempt.
        loadingDialog.dismiss();
    }

    public void onSignInFailed() {

        loadingDialog.dismiss();
    }

    public void onSignInSucceeded() {

        loadingDialog.dismiss();
        v0.a.a.a.a.a();
        // Sign-in is announced before the host gets RESULT_OK and finishes, so listeners hear of
        // it while the context is still valid.
        AccountEvents.notifySignedIn(requireContext());
        requireActivity().setResult(Activity.RESULT_OK);
        requireActivity().finish();
    }
}
