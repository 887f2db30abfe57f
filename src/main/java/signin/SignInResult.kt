package signin

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status

/**
 * The outcome of a Google sign-in screen: the account (null unless it succeeded) and the status.
 */
class SignInResult(val account: GoogleSignInAccount?, val status: Status)
