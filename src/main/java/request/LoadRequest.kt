package request

import java.util.concurrent.ConcurrentLinkedQueue
import step.LoadStep

/**
 * A load made of queued steps run in order; a failure is recorded in the error fields.
 */
class LoadRequest {
    @JvmField
    val steps: ConcurrentLinkedQueue<LoadStep> = ConcurrentLinkedQueue()

    @JvmField
    var stepListener: StepListener? = null

    @JvmField
    var errorCode: Int = 0

    @JvmField
    var errorMessage: String? = null

    @JvmField
    var error: Throwable? = null
}
