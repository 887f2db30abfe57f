package client.data.repository

import com.elritix.data.AuthDataRepository
import io.reactivex.functions.Action

/** Once a password is reset, the store reloads the signed-in user it follows. */
class ResetPasswordFunction(private val repository: AuthDataRepository) : Action {
    override fun run() = repository.store.refreshUserInfo()
}
