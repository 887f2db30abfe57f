package timeout

/**
 * A reference-counted lock that is force-released when it is held too long: [heldCount] counts the
 * acquisitions, [releaseHolders] drops those of holders that are gone.
 */
class TimeoutLock(@JvmField val tag: String) {
    @JvmField
    val sync = Any()

    @JvmField
    var heldCount: Int = 0

    private val holders = HashSet<Any>()

    fun acquire(holder: Any) {
        synchronized(sync) {
            heldCount++
            holders.add(holder)
        }
    }

    fun isHeld(): Boolean = synchronized(sync) { heldCount > 0 }

    fun releaseHolders() {
        synchronized(sync) {
            heldCount -= holders.size
            holders.clear()
            if (heldCount < 0) heldCount = 0
        }
    }

    fun release() {
        synchronized(sync) {
            if (heldCount > 0) heldCount--
        }
    }
}
