package app.work

/** Whether the work scheduling checked by [WorkScheduler.isEnabled] is switched on. */
internal object Flags {
    @Volatile
    @JvmField
    var enabled: Boolean = true
}
