package group.deny.snsauth

import androidx.lifecycle.Observer

/**
 * Hands each sign-in result to the manager's listener for its kind, then clears it so a new
 * observer does not get it again.
 */
internal class AuthResultObserver(private val manager: AuthManager) : Observer<AuthCallback?> {
    override fun onChanged(value: AuthCallback?) {
        // A null value returns here, before dispatch and before the reset below.
        if (value == null) return
        when (value) {
            is AuthSuccess -> manager.onSuccessListener?.invoke(value.first, value.second)
            is AuthCancelResult -> manager.onCancelListener?.invoke(value.first, value.second)
            is AuthError -> manager.onFailureListener?.invoke(value.first, value.second)
        }
        manager.authFragment().viewModel.setResult(null)
    }
}
