package app.model

/**
 * One fuel (reading time) log entry.
 */
data class FuelLogItem(
    @JvmField val premium: Int,
    @JvmField val status: String,
    @JvmField val time: Long
)
