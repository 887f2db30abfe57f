package worker

/**
 * Runs its work on a new thread each time [spawnThread] is called.
 */
class BackgroundWorker(private val name: String, private val work: Runnable) {
    fun spawnThread() {
        Thread(work, name).start()
    }
}
