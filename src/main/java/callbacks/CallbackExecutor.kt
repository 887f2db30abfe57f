package callbacks

import java.util.concurrent.Executor

/**
 * Executor for completion callbacks; kind 1 runs the callback on the calling thread.
 */
class CallbackExecutor(private val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
