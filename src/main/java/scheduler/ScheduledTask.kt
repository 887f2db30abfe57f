package scheduler

/**
 * A task of a [TaskScheduler]: its name, the group it belongs to and the work itself.
 */
class ScheduledTask(val name: String, var group: Any?, val block: () -> Unit) {
    override fun toString(): String = name
}
