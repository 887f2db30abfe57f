/*
 * Signs a user in with Google and passes outcomes to an AuthFragment through startAuthActivity,
 * each call carrying either an intent to launch or a finished result. As a lifecycle observer, it
 * builds the GoogleSignInClient and the Credential Manager request and takes the owner's coroutine
 * scope in onCreate, so login does nothing before then. login either asks the Credential Manager
 * for a Google ID token inside a coroutine or uses the older client. The older client tries a
 * silent sign-in for a known account and otherwise hands over the sign-in intent. onDestroy drops
 * the callback, and results after that are discarded.
 */
package group.deny.snsauth

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import kotlinx.coroutines.launch

// Google sign-in through the Credential Manager or the GoogleSignInClient intent
class GoogleLoginManager(
    private val context: Context,
    private val serverClientId: String?,
) : DefaultLifecycleObserver {

    private lateinit var mGoogleSignInClient: GoogleSignInClient
    private lateinit var signInClient: GetCredentialRequest
    private lateinit var scope: LifecycleCoroutineScope
    /**
     * The fragment that receives intents and results. Every call goes through ?., so nothing is
     * delivered while this is null.
     */
    var callback: AuthFragment? = null

    override fun onCreate(owner: LifecycleOwner) {
        val signInOptionsBuilder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
        // orEmpty turns a null server client id into an empty string, because requestIdToken and
        // setServerClientId take a non-null String.
        signInOptionsBuilder.requestIdToken(serverClientId.orEmpty())

        val actualGso = signInOptionsBuilder.build()
        mGoogleSignInClient = GoogleSignIn.getClient(context, actualGso)
        // lifecycleScope ties the Credential Manager coroutine to the owner, so the coroutine is
        // cancelled when the owner is destroyed.
        scope = owner.lifecycleScope
        signInClient = GetCredentialRequest(
            listOf(GetGoogleIdOption.Builder().setServerClientId(serverClientId.orEmpty()).build())
        )
    }

    fun login(enableCredentialManage: Boolean) {
        // onCreate sets all three lateinit fields together, so checking one guards them all. Calls
        // made before onCreate return without sending any result.
        if (!::mGoogleSignInClient.isInitialized) return
        if (enableCredentialManage) {
            // credential manager
            scope.launch {
                try {
                    val result = CredentialManager.create(context).getCredential(
                        request = signInClient,
                        context = context,
                    )
                    handleCredentialResponse(credentialResponse = result)
                } catch (e: GetCredentialCancellationException) {
                    // GetCredentialCancellationException is a subclass of GetCredentialException,
                    // so it must be caught first. The user backing out maps to SIGN_IN_CANCELLED,
                    // while every other failure below becomes 1001.
                    callback?.startAuthActivity(
                        intent = null,
                        result = AuthError(
                            errorCode = GoogleSignInStatusCodes.SIGN_IN_CANCELLED,
                            authType = AuthType.AUTH_TYPE_GOOGLE,
                        )
                    )
                } catch (e: GetCredentialException) {
                    callback?.startAuthActivity(
                        intent = null,
                        result = AuthError(
                            errorCode = 1001,
                            authType = AuthType.AUTH_TYPE_GOOGLE,
                        )
                    )
                }
            }
        } else {
            // A previously signed-in account allows a silent sign-in with no UI; without one, the
            // full sign-in intent is needed.
            val account = GoogleSignIn.getLastSignedInAccount(context)
            if (account != null) {
                mGoogleSignInClient.silentSignIn().addOnCompleteListener {
                    // A completed silent sign-in that carries no ID token ends here, and no result
                    // is sent to the callback.
                    if (it.result?.idToken == null) {
                        return@addOnCompleteListener
                    } else {
                        // The token goes under the key "idToken", the same key the Credential
                        // Manager path uses.
                        val authDetails = mapOf("idToken" to it.result.idToken)
                        callback?.startAuthActivity(
                            intent = null,
                            result = AuthSuccess(
                                authDetails,
                                AuthType.AUTH_TYPE_GOOGLE
                            )
                        )
                    }
                }
            } else {
                val sign_in_intent = mGoogleSignInClient.signInIntent
                // The fragment launches this intent; no result is passed yet, as the outcome comes
                // from the launched activity.
                callback?.startAuthActivity(intent = sign_in_intent, result = null)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clearing the callback stops this manager from holding the destroyed fragment. Results
        // that arrive later are dropped by the ?. calls.
        callback = null
    }

    /**
     * Accepts only a CustomCredential of the Google ID token type, whose token it parses and
     * reports as success. Every other credential, including one that fails to parse, reports error
     * 1001.
     */
    private fun handleCredentialResponse(
        credentialResponse: GetCredentialResponse,
    ) {
        val credential = credentialResponse.credential
        when (credential) {
            is CustomCredential -> {
                // This string is the Google ID token credential type; other custom types fall to
                // the else branch.
                if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                    try {
                        // createFrom reads the token from the credential's data Bundle and throws
                        // GoogleIdTokenParsingException when it cannot.
                        val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                        val idToken = googleIdTokenCredential.idToken
                        callback?.startAuthActivity(
                            intent = null,
                            result = AuthSuccess(
                                values = mapOf("idToken" to idToken),
                                authType = AuthType.AUTH_TYPE_GOOGLE
                            )
                        )
                    } catch (e: GoogleIdTokenParsingException) {
                        callback?.startAuthActivity(
                            intent = null,
                            result = AuthError(
                                errorCode = 1001,
                                authType = AuthType.AUTH_TYPE_GOOGLE,
                            )
                        )
                    }
                } else {
                    // Catch any unrecognized custom credential type here.
                    callback?.startAuthActivity(
                        intent = null,
                        result = AuthError(
                            errorCode = 1001,
                            authType = AuthType.AUTH_TYPE_GOOGLE,
                        )
                    )
                }
            }
            else -> {
                // Catch any unrecognized credential type here.
                callback?.startAuthActivity(
                    intent = null,
                    result = AuthError(
                        errorCode = 1001,
                        authType = AuthType.AUTH_TYPE_GOOGLE,
                    )
                )
            }
        }
    }
}
