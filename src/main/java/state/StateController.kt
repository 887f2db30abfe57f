package state

/**
 * Something whose state a runner resets.
 */
fun interface StateController {
    fun setState(state: Int)
}
