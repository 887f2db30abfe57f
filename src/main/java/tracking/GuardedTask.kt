package tracking

/**
 * A task whose failures are caught and recorded instead of thrown.
 */
fun interface GuardedTask {
    fun perform()
}
