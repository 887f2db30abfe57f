package step

import request.LoadRequest

/**
 * One step of a [LoadRequest]: named for the step listener, then processed.
 */
interface LoadStep {
    fun stepName(): String

    fun process(request: LoadRequest)
}
