/*
 * A headless fragment that runs social sign-ins and turns each outcome into one AuthCallback on
 * its view model. createAuthFragment finds or adds it under TAG, with the Google client id and the
 * Line channel id in its arguments. onCreate builds the GoogleLoginManager and registers the
 * Facebook callback, and onDestroy removes that callback. Sign-in screens report back through
 * onActivityResult. Facebook's CallbackManager sees each result first, then the request code picks
 * the Google or Line parsing.
 */
package group.deny.snsauth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.auth.LineLoginApi

/**
 * A headless fragment that runs the providers' sign-in screens for an AuthManager and turns what
 * they return into AuthSuccess, AuthError or AuthCancelResult on its view model.
 */
class AuthFragment : Fragment() {

    /**
     * Null when newInstance got no client id, or when the fragment has no arguments.
     */
    val googleClientId: String?
        get() = arguments?.getString(ARG_GOOGLE_CLIENT_ID)

    val lineChannelId: String?
        get() = arguments?.getString(ARG_LINE_CHANNEL_ID)

    /**
     * Scoped to this fragment; AuthResultObserver sets it back to null after each dispatch.
     */
    internal val viewModel: AuthViewModel by lazy {
        ViewModelProvider(this)[AuthViewModel::class.java]
    }

    lateinit var googleLoginManager: GoogleLoginManager
        private set

    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext is valid from here on. Reading googleLoginManager before onCreate throws,
        // since it is lateinit.
        googleLoginManager = GoogleLoginManager(requireContext(), googleClientId)
        googleLoginManager.callback = this
        lifecycle.addObserver(googleLoginManager)
        // LoginManager is a process-wide singleton, so this callback must be unregistered in
        // onDestroy or it outlives the fragment.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                viewModel.setResult(
                    AuthSuccess(mapOf("token" to result.accessToken.token), AuthType.AUTH_TYPE_FACEBOOK)
                )
            }

            // A Facebook cancel reports code 0. Every Facebook error reports 1001, and the
            // exception's details are dropped.
            override fun onCancel() {
                viewModel.setResult(AuthCancelResult(0, AuthType.AUTH_TYPE_FACEBOOK))
            }

            override fun onError(error: FacebookException) {
                viewModel.setResult(AuthError(1001, AuthType.AUTH_TYPE_FACEBOOK))
            }
        })
    }

    override fun onDestroy() {
        LoginManager.getInstance().unregisterCallback(callbackManager)
        super.onDestroy()
    }

    /**
     * Opens the provider's sign-in screen when there is one (intent), or reports a result that is
     * already known.
     */
    fun startAuthActivity(intent: Intent?, result: AuthCallback?) {
        // Both branches may run: given an intent and a result, the result is set at once and the
        // screen still opens. Every intent goes out under REQUEST_GOOGLE, so its reply is parsed
        // as a Google sign-in.
        if (intent != null) {
            startActivityForResult(intent, REQUEST_GOOGLE)
        }
        if (result != null) {
            viewModel.setResult(result)
        }
    }

    /**
     * Twitter Kit is not served for this build, so a Twitter sign-in ends as cancelled.
     */
    fun twitterLogin() {
        viewModel.setResult(AuthCancelResult(1001, AuthType.AUTH_TYPE_TWITTER))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This is true when the request code is Facebook's, and then the Google and Line parsing
        // below is skipped.
        if (callbackManager.onActivityResult(requestCode, resultCode, data)) {
            return
        }
        when (requestCode) {
            REQUEST_GOOGLE -> {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                // Null both for a failed task and for an account without an id token.
                val idToken = if (task.isSuccessful) task.result?.idToken else null
                // Order matters: a token wins, then a cancel status or RESULT_CANCELED, then an
                // error. For example, a successful task with no id token and RESULT_OK has no
                // exception, so it ends as AuthError(1001).
                when {
                    idToken != null -> viewModel.setResult(
                        AuthSuccess(mapOf("idToken" to idToken), AuthType.AUTH_TYPE_GOOGLE)
                    )
                    (task.exception as? ApiException)?.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED ||
                        resultCode == Activity.RESULT_CANCELED -> viewModel.setResult(
                        AuthCancelResult(GoogleSignInStatusCodes.SIGN_IN_CANCELLED, AuthType.AUTH_TYPE_GOOGLE)
                    )
                    else -> viewModel.setResult(
                        AuthError((task.exception as? ApiException)?.statusCode ?: 1001, AuthType.AUTH_TYPE_GOOGLE)
                    )
                }
            }
            REQUEST_LINE -> {
                // A missing reply intent counts as a cancel, not an error.
                if (data == null) {
                    viewModel.setResult(AuthCancelResult(1001, AuthType.AUTH_TYPE_LINE))
                    return
                }
                val result = LineLoginApi.getLoginResultFromIntent(data)
                when (result.responseCode) {
                    // A success without a credential still yields AuthSuccess, with an empty
                    // token.
                    LineApiResponseCode.SUCCESS -> viewModel.setResult(
                        AuthSuccess(
                            mapOf("token" to (result.lineCredential?.accessToken?.tokenString ?: "")),
                            AuthType.AUTH_TYPE_LINE
                        )
                    )
                    // Line cancels and Line errors both carry 1001, so only the result type tells
                    // them apart.
                    LineApiResponseCode.CANCEL -> viewModel.setResult(AuthCancelResult(1001, AuthType.AUTH_TYPE_LINE))
                    else -> viewModel.setResult(AuthError(1001, AuthType.AUTH_TYPE_LINE))
                }
            }
        }
    }

    companion object {
        const val TAG = "group.deny.snsauth.AuthFragment"
        const val REQUEST_GOOGLE = 2021
        const val REQUEST_LINE = 2022
        private const val ARG_GOOGLE_CLIENT_ID = "google_client_id"
        private const val ARG_LINE_CHANNEL_ID = "line_channel_id"

        fun newInstance(googleClientId: String?, lineChannelId: String?): AuthFragment =
            AuthFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_GOOGLE_CLIENT_ID, googleClientId)
                    putString(ARG_LINE_CHANNEL_ID, lineChannelId)
                }
            }
    }
}

/**
 * The manager's auth fragment: the one already in its fragment manager, or a new one added now.
 */
internal fun createAuthFragment(manager: AuthManager): AuthFragment {
    // manager.activity is used here as the fragment manager.
    val fragmentManager = manager.activity
    val existing = fragmentManager.findFragmentByTag(AuthFragment.TAG)
    // Reusing the tagged fragment keeps one instance, and one Facebook registration, per fragment
    // manager.
    if (existing is AuthFragment) {
        return existing
    }
    // manager.scheme becomes the Line channel id.
    val fragment = AuthFragment.newInstance(manager.clientId, manager.scheme)
    // commitNow adds the fragment synchronously, so findFragmentByTag(TAG) finds it as soon as
    // this returns.
    fragmentManager.beginTransaction().add(fragment, AuthFragment.TAG).commitNow()
    return fragment
}
