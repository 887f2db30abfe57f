package request

/**
 * Told before ([onStepStart]) and after ([onStepEnd]) each step of a [LoadRequest].
 */
interface StepListener {
    fun onStepEnd(stepName: String, request: LoadRequest)

    fun onStepStart(stepName: String, request: LoadRequest)
}
