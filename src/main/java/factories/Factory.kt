package factories

/**
 * Creates a new instance each time it is asked.
 */
interface Factory {
    fun create(): Any
}
