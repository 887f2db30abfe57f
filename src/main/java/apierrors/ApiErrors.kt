package apierrors

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil

/** Turns a failed Play services status into the exception a task fails with. */
object ApiErrors {
    @JvmStatic
    fun fromStatus(status: Status): ApiException = ApiExceptionUtil.fromStatus(status)
}
