/*
 * Treats a null CancellationSignal as not canceled and runs a callback only when no cancellation
 * has been requested.
 */
package androidx.credentials.playservices

import android.os.CancellationSignal

object CancellationSignalUtils {
    @JvmStatic
    fun isSignalCanceled(cancellationSignal: CancellationSignal?): Boolean {
        return cancellationSignal != null && cancellationSignal.isCanceled
    }

    @JvmStatic
    inline fun runIfNotCanceled(
        cancellationSignal: CancellationSignal?,
        callback: () -> Unit,
    ) {
        if (!isSignalCanceled(cancellationSignal)) {
            callback()
        }
    }
}
