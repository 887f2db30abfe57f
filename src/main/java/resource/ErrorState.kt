package resource

import com.elritix.common.transform.ExceptionTransform

/** A failed load: the server's (or the resolved exception's) code and description. */
class ErrorState(val code: Int, val desc: String) {
    constructor(throwable: Throwable) : this(
        ExceptionTransform.resolveError(throwable).code,
        ExceptionTransform.resolveError(throwable).desc
    )

    /** The description, under the name some screens read. */
    val message: String get() = desc
}
