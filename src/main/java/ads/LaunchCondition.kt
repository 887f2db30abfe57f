package ads

/** Told when the intent of an ad click was started without error. */
fun interface LaunchCondition {
    fun onIntentStarted()
}
