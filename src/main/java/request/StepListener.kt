package request

/**
 * Told before ([b]) and after ([a]) each step of a [LoadRequest].
 */
interface StepListener {
    fun a(stepName: String, request: LoadRequest)

    fun b(stepName: String, request: LoadRequest)
}
