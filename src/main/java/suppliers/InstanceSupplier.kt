package suppliers

/**
 * Supplies an instance each time it is asked.
 */
interface InstanceSupplier {
    fun get(): Any
}
