package crashsettings

/** The clock the settings code reads. */
fun interface CurrentTimeProvider {
    fun getCurrentTimeMillis(): Long
}
