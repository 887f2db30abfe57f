package reader

/** Argument checks. */
object ReaderCallback {
    /** Throws NullPointerException when [value] is null. */
    @JvmStatic
    fun <T> check(value: T?): T = value ?: throw NullPointerException("null reference")
}
