/*
 * Keeps the latest auth result in LiveData for observers; setResult assigns value, so call it on
 * the main thread only.
 */
package group.deny.snsauth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal class AuthViewModel : ViewModel() {

    val resultLiveData = MutableLiveData<AuthCallback?>()

    fun setResult(authCallback: AuthCallback?) {
        resultLiveData.value = authCallback
    }
}
