package exception

import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.exception.ResolvedErrorException

/** The failure as the server described it (code and description). */
fun resolveException(e: Throwable): ResolvedErrorException = ExceptionTransform.resolveError(e)
