package resource

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.ExceptionTransform

/** A failed load: the server's (or the resolved exception's) code and description. */
class ErrorState(val code: Int, val desc: String) {
    // Resolved once: resolving reads (and so uses up) an HTTP error's body.
    constructor(throwable: Throwable) : this(ExceptionTransform.resolveError(throwable))

    private constructor(error: ResolvedErrorException) : this(error.code, error.desc)

    /** The description, under the name some screens read. */
    val message: String get() = desc
}
