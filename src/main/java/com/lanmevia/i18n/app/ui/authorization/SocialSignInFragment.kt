/*
 * Runs a sign-in screen with Facebook, LINE, Google, WeChat and email options, and finishes the
 * host activity with RESULT_OK when the view model emits on its login subject. onCreate reads the
 * source page and builds the AuthManager. onCreateView then binds the views, registers a local
 * receiver for "WECHAT_LOGIN", subscribes to the view model's login and error subjects, and sets
 * AuthManager callbacks that pass provider tokens to the view model. onViewCreated creates the
 * shared loadingDialog and wires the button clicks; the provider flows show that dialog, and the
 * success, error, cancel and failure paths dismiss it. Subscriptions collect in one
 * CompositeDisposable, which onDestroyView clears together with the view model's own and the
 * receiver.
 */
package com.lanmevia.i18n.app.ui.authorization

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.jakewharton.rxbinding3.view.clicks
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.widget.LoadingDialog
import com.telrezo.app.analytics.SensorsAnalytics
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.ChannelConfig
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.account.email.bindemail.BindOrLoginEmailActivity
import com.lanmevia.i18n.app.wxapi.WXEntryActivity

import group.deny.snsauth.AuthBuilder
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType

import io.reactivex.disposables.CompositeDisposable

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.android.schedulers.AndroidSchedulers

import org.json.JSONException
import org.json.JSONObject

import java.util.concurrent.TimeUnit

class SocialSignInFragment :
    Fragment(),
    ScreenAutoTracker {

    companion object {
        /**
         * Passed to the host activity's startActivityForResult, so the email result reaches the
         * activity's onActivityResult, not this fragment's.
         */
        private const val REQUEST_CODE_FOR_EMAIL_LOGIN = 74035
    }

    private var facebookButton: View? = null
    private var lineButton: View? = null
    private var googleButton: View? = null
    /**
     * Made visible together with googleButton, but no click handler is bound to it here.
     */
    private var googleViewButton: View? = null
    private var wechatButton: View? = null
    private var emailButton: View? = null

    private var hintView: TextView? = null
    private var historyView: TextView? = null

    /**
     * Kept as a field so the same instance registered in onCreateView can be unregistered in
     * onDestroyView.
     */
    private var wechatReceiver: WeChatLoginReceiver? = null
    /**
     * Assigned in onCreate, which runs before onCreateView sets its listeners and before any click
     * calls login on it.
     */
    private lateinit var manager: AuthManager

    /**
     * Created in onViewCreated; the non-null assertions in the subjects and click handlers rely on
     * that having happened first.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Passed as the page argument to every login tracking call in this class.
     */
    private var sourePage = ""

    private val disposables = CompositeDisposable()
    /**
     * Lazy, so the instance is built on first access; onCreateView touches it before subscribing
     * to its subjects.
     */
    val viewModel: SocialLoginViewModel by lazy {
        SocialLoginViewModel()
    }
    /**
     * Copied from ChannelConfig.channels; onViewCreated hides WeChat only when this list is
     * exactly one entry, "huawei".
     */
    private val unsupportedChannels = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "source_page" extra falls back to "other".
        sourePage = requireActivity().intent.getStringExtra("source_page") ?: "other"
        val builder = AuthBuilder(childFragmentManager)
        builder.setGoogleClientId("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
        builder.setLineChannelId("YOUR_LINE_CHANNEL_ID")
        // The builder and the manager both take childFragmentManager, so the auth flows are tied
        // to this fragment's children.
        manager = AuthManager(childFragmentManager, builder)
        unsupportedChannels.addAll(ChannelConfig.channels)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.sign_in_frag, container, false).apply {
        facebookButton = findViewById(R.id.login_facebook)
        lineButton = findViewById(R.id.login_line)
        googleButton = findViewById(R.id.login_google)
        googleViewButton = findViewById(R.id.login_google_view)
        wechatButton = findViewById(R.id.login_wechat)
        emailButton = findViewById(R.id.login_email)
        hintView = findViewById(R.id.login_hint)
        historyView = findViewById(R.id.login_history)
        requireActivity().setTitle(R.string.login_page_title)

        // create the view model before subscribing to it
        viewModel
        wechatReceiver = WeChatLoginReceiver(this@SocialSignInFragment)
        IntentFilter().let {
            it.addAction("WECHAT_LOGIN")
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(wechatReceiver!!, it)
        }

        // The first element of the pair selects the event: true is tracked as a registration, and
        // false or null as a successful login with no error code. After that, the user-login
        // broadcast is sent, the current user's id is passed to analytics if one exists, and the
        // activity finishes.
        viewModel.loginSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { pair ->
            loadingDialog!!.dismiss()
            // Comparing with true accepts a nullable Boolean, so a null flag goes to the login
            // branch.
            if (pair.first == true) {
                SensorsAnalytics.trackRegister(pair.second!!)
            } else {
                SensorsAnalytics.trackLogin(pair.second!!, sourePage, null, true)
            }
            CommonUtils.sendUserLoginBroadcast(requireContext())
            RepositoryProvider.getUser()?.apply {
                SensorsAnalytics.loginWithUserId(id)
            }
            // The result is set before finish so the launching screen receives RESULT_OK.
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }.subscribe().also {
            disposables.add(it)
        }

        viewModel.errorSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { pair ->
            loadingDialog!!.dismiss()
            val message = pair.second
            // Codes -1 and -2 both become "n~1000"; any other code is prefixed, so 401 becomes
            // "s~401". The message text of the same error is shown as a toast.
            val errorCode = if (message.code == -2 || message.code == -1) {
                "n~1000"
            } else {
                "s~${message.code}"
            }
            SensorsAnalytics.trackLogin(pair.first, sourePage, errorCode, false)
            CommonUtils.showToast(requireContext(), message.message)
        }.subscribe().also {
            disposables.add(it)
        }

        // A cancelled provider flow only closes the dialog and shows no toast.
        manager.onCancelListener = { _, _ ->
            loadingDialog?.dismiss()
        }
        // A provider failure closes the dialog and shows a generic failure toast.
        manager.onFailureListener = { _, _ ->
            loadingDialog?.dismiss()
            CommonUtils.showToast(requireContext(), getString(R.string.sign_in_failed))
        }
        // Maps a successful provider result to the matching view model call; a missing "token" key
        // becomes an empty string, and any other auth type is ignored.
        manager.onSuccessListener = { data, type ->
            val writableMap = data
            when (type) {
                AuthType.AUTH_TYPE_FACEBOOK -> {
                    viewModel.loginWithFacebook(writableMap["token"] ?: "")
                }
                AuthType.AUTH_TYPE_GOOGLE -> {
                    val idToken = writableMap["idToken"] ?: ""
                    // "token" is preferred and "idToken" is the fallback; the flag is true only
                    // when an id token exists. For example, {"idToken":"abc"} gives ("abc", true),
                    // and {} gives ("", false).
                    viewModel.loginWithGoogle(writableMap["token"] ?: idToken, idToken.isNotEmpty())
                }
                AuthType.AUTH_TYPE_LINE -> {
                    viewModel.loginWithLine(writableMap["token"] ?: "")
                }
                else -> Unit
            }
        }
    }

    override fun onDestroyView() {
        loadingDialog!!.dismiss()
        super.onDestroyView()
        // Releases the view model's own subscriptions along with this fragment's.
        viewModel?.clearDisposables()
        // clear() disposes the current subscriptions but leaves the CompositeDisposable usable, so
        // subscriptions from a recreated view can still be added.
        disposables.clear()
        // Must be the same receiver instance that was registered in onCreateView.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(wechatReceiver!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initial
        loadingDialog = LoadingDialog(requireContext()).apply {
            // Stops a tap outside the dialog from closing it while a login is in progress.
            setCanceledOnTouchOutside(false)
        }
        historyView!!.paint.isUnderlineText = true

        // 如果只有一个huawei渠道，隐藏微信登录
        if (unsupportedChannels.size == 1 && unsupportedChannels.contains("huawei")) {
            wechatButton!!.visibility = View.GONE
        }
        googleButton!!.visibility = View.VISIBLE
        googleViewButton!!.visibility = View.VISIBLE

        // 隐私条款 《》
        getString(R.string.login_terms_hint).apply {
            val spannableString = SpannableStringBuilder(this)
            val color = Color.parseColor("#FE5353")
            val listener1 = AgreementLinkClickListener(color, this@SocialSignInFragment, 0)
            val listener2 = AgreementLinkClickListener(color, this@SocialSignInFragment, 1)
            // The offsets are fixed: the first link covers characters 11 to 16, and the second
            // covers the last six. The terms string must therefore place its two link texts at
            // those positions. Indexes 0 and 1 tell the listeners apart.
            spannableString.setSpan(listener1, 11, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(
                listener2,
                length - 6,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Clickable spans only receive taps when the TextView uses LinkMovementMethod.
            hintView!!.movementMethod = LinkMovementMethod.getInstance()
            hintView!!.text = spannableString
        }

        // wechat login
        wechatButton!!.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                // Clicks are throttled to the first one in each 300 ms window. With no active
                // network, activeNetworkInfo is null, so connected is false: a toast is shown and
                // the click is dropped.
                val connectivityManager =
                    requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val connected = connectivityManager.activeNetworkInfo?.isConnected == true
                if (!connected) {
                    CommonUtils.showToast(requireContext(), getString(R.string.no_network))
                }
                return@filter connected
            }
            .subscribe {
                // Unlike the other providers, WeChat is started through WXEntryActivity with a
                // "login" extra rather than through the AuthManager, so onSuccessListener is not
                // involved.
                loadingDialog!!.message = getString(R.string.login_page_start_wx)
                loadingDialog!!.show()

                startActivity(
                    Intent(context, WXEntryActivity::class.java).putExtra("login", true)
                )
            }.also {
                disposables.add(it)
            }

        // google login
        googleButton!!.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                val connectivityManager =
                    requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val connected = connectivityManager.activeNetworkInfo?.isConnected == true
                if (!connected) {
                    CommonUtils.showToast(requireContext(), getString(R.string.no_network))
                }
                return@filter connected
            }
            .subscribe {
                loadingDialog!!.message = getString(R.string.login_page_start_google)
                loadingDialog!!.show()
                // The outcome returns through the manager's success, cancel or failure listener
                // set in onCreateView.
                manager.login(AuthType.AUTH_TYPE_GOOGLE)
            }.also {
                disposables.add(it)
            }

        // line login
        lineButton!!.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                val connectivityManager =
                    requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val connected = connectivityManager.activeNetworkInfo?.isConnected == true
                if (!connected) {
                    CommonUtils.showToast(requireContext(), getString(R.string.no_network))
                }
                return@filter connected
            }
            .subscribe {
                loadingDialog!!.message = getString(R.string.login_page_loading)
                loadingDialog!!.show()
                // Same pattern as Google; a LINE success reaches loginWithLine through
                // onSuccessListener.
                manager.login(AuthType.AUTH_TYPE_LINE)
            }.also {
                disposables.add(it)
            }

        // fb login
        facebookButton!!.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                val connectivityManager =
                    requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val connected = connectivityManager.activeNetworkInfo?.isConnected == true
                if (!connected) {
                    CommonUtils.showToast(requireContext(), getString(R.string.no_network))
                }
                return@filter connected
            }
            .subscribe {
                loadingDialog!!.message = getString(R.string.login_page_loading)
                loadingDialog!!.show()
                // A Facebook success reaches loginWithFacebook through onSuccessListener.
                manager.login(AuthType.AUTH_TYPE_FACEBOOK)
            }.also {
                disposables.add(it)
            }
        // email login
        emailButton!!.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Email login has no network check. The screen opens in "login" mode, and its
                // result goes to the host activity.
                val activity = requireActivity()
                val intent = Intent(activity, BindOrLoginEmailActivity::class.java)
                intent.putExtra("type_key_code_type", "login")
                activity.startActivityForResult(intent, REQUEST_CODE_FOR_EMAIL_LOGIN)
            }.also {
                disposables.add(it)
            }
        // login history
        historyView!!.setOnClickListener { LoginHistoryDialog().show(childFragmentManager, "LoginHistoryDialog") }
    }

    /**
     * Screen name reported to the Sensors auto tracker for this fragment.
     */
    override fun getScreenUrl(): String {
        return "login"
    }

    /**
     * A JSONException from put is caught and ignored, so an empty object is returned in that case.
     */
    override fun getTrackProperties(): JSONObject {
        val obj = JSONObject()
        try {
            obj.put("title", "login")
        } catch (e: JSONException) {

        }
        return obj
    }
}
