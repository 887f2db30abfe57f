package group.deny.snsauth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.s0_2

/**
 * Carries a login result from the fragment to the observer that AuthManager.login registers.
 */
internal class AuthViewModel : ViewModel() {

    val resultLiveData = s0_2<AuthCallback>()

    fun setResult(authCallback: AuthCallback) {
        resultLiveData.i(authCallback)
    }
}
