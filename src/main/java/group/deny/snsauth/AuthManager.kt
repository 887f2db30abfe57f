/*
 * Starts a sign-in with Google, LINE or Facebook from a lazily created AuthFragment, or hands
 * Twitter to the fragment's twitterLogin. login picks the provider branch. It first checks that
 * the fragment has the needed Google client id or LINE channel id, and when the id is missing it
 * shows a toast and puts a cancel result into the fragment's view model. Google also checks Play
 * services and shows an update dialog instead of signing in when the check fails. After the
 * provider branch, login swaps any observer on the view model's result LiveData for a new
 * AuthResultObserver bound to this manager.
 */
package group.deny.snsauth

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.common.GoogleApiAvailability
import com.lanmevia.i18n.app.R
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi

/**
 * The activity parameter holds a FragmentManager, not an Activity. The builder's Google client id
 * and LINE channel id are copied once, at construction.
 */
class AuthManager(
    internal val activity: FragmentManager,
    builder: AuthBuilder,
) {
    /**
     * Takes the result values keyed by name plus the provider, and stays null until the caller
     * assigns it.
     */
    var onSuccessListener: ((Map<String, String>, AuthType) -> Unit)? = null
    /**
     * The failure and cancel callbacks take a numeric code and the provider.
     */
    var onFailureListener: ((Int, AuthType) -> Unit)? = null
    var onCancelListener: ((Int, AuthType) -> Unit)? = null

    internal val clientId: String? = builder.googleClientId
    /**
     * Named scheme but filled from the builder's LINE channel id.
     */
    internal val scheme: String? = builder.lineChannelId

    /**
     * lazy gives one fragment per manager, built on the first login or authFragment() call. Later
     * calls reuse it, so the view model and its observers stay on that one fragment.
     */
    private val authFragmentLazy = lazy { createAuthFragment(this) }

    private fun getAuthFragment(): AuthFragment {
        return authFragmentLazy.value
    }

    internal fun authFragment(): AuthFragment = getAuthFragment()

    fun loginGoogle() = login(AuthType.AUTH_TYPE_GOOGLE)

    fun loginFacebook() = login(AuthType.AUTH_TYPE_FACEBOOK)

    /**
     * Runs inside the fragment's scope, so googleClientId, lineChannelId, viewModel and
     * requireContext all come from the fragment. requireContext throws if the fragment is not
     * attached.
     */
    internal fun login(authType: AuthType) {
        with(getAuthFragment()) {
            when (authType) {
                AuthType.AUTH_TYPE_GOOGLE -> {
                    // Null and empty client ids are both rejected here and end in the toast and
                    // cancel result.
                    if (!googleClientId.isNullOrEmpty()) {
                        // Google Play services must be at least version 230815045
                        val available = GoogleApiAvailability.getInstance()
                            .isGooglePlayServicesAvailable(requireContext(), 230815045) == 0
                        // A status of 0 is ConnectionResult.SUCCESS. Any other status shows the
                        // dialog, and no login starts.
                        if (!available) {
                            // ask the user to update Google Play services
                            val dialog = AlertDialog.Builder(requireContext())
                                .setTitle(getString(R.string.update_dialog_title))
                                .setMessage(getString(R.string.update_dialog_message))
                                .setPositiveButton(
                                    getString(R.string.update_button_positive),
                                    UpdateDialogClickListener(this, 0)
                                )
                                .setNegativeButton(
                                    getString(R.string.update_button_negative),
                                    UpdateDialogClickListener(this, 1)
                                )
                                .setOnCancelListener(UpdateDialogCancelListener(this))
                                .create()
                            dialog.show()
                        } else {
                            // available is always true in this branch, so login takes the
                            // Credential Manager path rather than the GoogleSignInClient intent.
                            googleLoginManager.login(available)
                        }
                    } else {
                        Toast.makeText(
                            requireContext(),
                            "Empty google client Id or No google auth sdk!",
                            Toast.LENGTH_SHORT
                        ).show()
                        // Reports a cancel rather than an error. The observer attached at the end
                        // of login comes after this call, yet LiveData still hands it the current
                        // value once it is active.
                        viewModel.setResult(AuthCancelResult(12501, AuthType.AUTH_TYPE_GOOGLE))
                    }
                }
                AuthType.AUTH_TYPE_LINE -> {
                    if (!lineChannelId.isNullOrEmpty()) {
                        val params = LineAuthenticationParams.Builder()
                            .scopes(listOf(Scope.PROFILE, Scope.OPENID_CONNECT))
                            .build()
                        // The !! cannot throw because the branch just checked that lineChannelId
                        // is non-empty.
                        val intent = LineLoginApi.getLoginIntent(requireContext(), lineChannelId!!, params)
                        // The LINE result comes back to the fragment under the
                        // AuthFragment.REQUEST_LINE request code.
                        startActivityForResult(intent, AuthFragment.REQUEST_LINE)
                    } else {
                        Toast.makeText(requireContext(), "Empty Line Channel Id", Toast.LENGTH_SHORT).show()
                        viewModel.setResult(AuthCancelResult(1001, AuthType.AUTH_TYPE_LINE))
                    }
                }
                AuthType.AUTH_TYPE_FACEBOOK -> {
                    // drop a still valid session before logging in again
                    if (AccessToken.isCurrentAccessTokenActive()) {
                        LoginManager.getInstance().logOut()
                    }
                    // Passing the fragment makes it the host that starts the Facebook login
                    // screen, asking for the email and public_profile permissions.
                    LoginManager.getInstance().logInWithReadPermissions(this, listOf("email", "public_profile"))
                }
                AuthType.AUTH_TYPE_TWITTER -> twitterLogin()
                else -> {}
            }
        }
        /*
        observe auth result
         */
        getAuthFragment().run {
            // Removing earlier observers first keeps repeated login calls from stacking observers,
            // which would send one result to several AuthResultObservers.
            viewModel.resultLiveData.removeObservers(this)
            viewModel.resultLiveData.observe(this, AuthResultObserver(this@AuthManager))
        }
    }
}
