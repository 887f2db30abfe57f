package adstub

import android.os.RemoteException

/**
 * Told the adapter statuses once the ads SDK has initialized.
 */
fun interface InitStatusListener {
    @Throws(RemoteException::class)
    fun onInitialized(statuses: List<Any?>)
}
