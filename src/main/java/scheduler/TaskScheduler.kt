package scheduler

import java.util.ArrayDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Logger

/**
 * Runs queued tasks on an executor: a runner takes them one at a time with [nextTask] (under the
 * scheduler's monitor) and runs each with [runTask]. [executorHolder] holds the executor.
 */
class TaskScheduler(executor: ThreadPoolExecutor) {
    class ExecutorHolder(@JvmField val executor: ThreadPoolExecutor)

    @JvmField
    val executorHolder = ExecutorHolder(executor)

    private val queue = ArrayDeque<ScheduledTask>()

    fun schedule(task: ScheduledTask) {
        synchronized(this) { queue.add(task) }
    }

    fun nextTask(): ScheduledTask? = queue.poll()

    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger(TaskScheduler::class.java.name)

        @JvmStatic
        fun runTask(scheduler: TaskScheduler, task: ScheduledTask) {
            task.block()
        }
    }
}
