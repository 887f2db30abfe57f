package resource

/** A load that succeeded. */
object SuccessState {
    @JvmStatic
    val DEFAULT: SuccessState get() = this
}
