package resource

/**
 * What a screen gets from a load: the state (SuccessState, ErrorState, LoadingState2, ...), the data
 * when there is some, a message, and whether more pages follow.
 */
data class Resource<out T> @JvmOverloads constructor(
    val state: Any,
    val data: T? = null,
    val message: String? = null,
    val hasNextPage: Boolean = false
) {
    /** The same state; some screens read it under this name. */
    val status: Any = state

    /** The data, under the name some screens read. */
    val payload: T? get() = data

    companion object {
        @JvmStatic
        fun <T> success(data: T?, hasNextPage: Boolean = false): Resource<T> =
            Resource(SuccessState, data, null, hasNextPage)

        @JvmStatic
        fun <T> error(throwable: Throwable): Resource<T> = Resource(ErrorState(throwable), null)
    }
}
