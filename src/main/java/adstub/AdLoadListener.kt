package adstub

import android.os.RemoteException

/**
 * Told that an ad request failed (the ads stand-in loads no ad, so every request ends here).
 */
fun interface AdLoadListener {
    @Throws(RemoteException::class)
    fun notifyLoadFailed(code: Int)
}
