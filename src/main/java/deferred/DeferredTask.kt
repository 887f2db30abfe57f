package deferred

/**
 * Work postponed until a runner executes it.
 */
fun interface DeferredTask {
    fun execute()
}
