package step

import request.LoadRequest

/**
 * The step run when a load fails: it records [code], [message] and [cause] on the request.
 */
class FailedStep(val code: Int, val message: String?, val cause: Throwable?) : LoadStep {
    override fun stepName(): String = "failed"

    override fun process(request: LoadRequest) {
        request.errorCode = code
        request.errorMessage = message
        request.error = cause
    }
}
