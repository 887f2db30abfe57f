/*
 * Runnable that passes callback and payload to one of two handlers when run: opType 0 casts
 * payload to Ref.ObjectRef, any other value to Exception, so a mismatched payload throws
 * ClassCastException.
 */
package androidx.credentials.playservices

import java.io.Serializable
import kotlin.jvm.internal.Ref

class DispatchRunnable(
    val callback: androidx.credentials.f_2,
    val payload: Serializable,
    val opType: Int
) :
        Runnable {
    override fun run() {
        when (opType) {
            0 -> `CredentialProviderPlayServicesImpl$onClearCredential$3$1`.a(
                callback,
                payload as Ref.ObjectRef<*>
            )

            else -> `CredentialProviderPlayServicesImpl$onClearCredential$5$1$1`.a(
                callback,
                payload as Exception
            )
        }
    }
}
