package resource

/** A load in progress. */
object LoadingState

/** A load that succeeded with nothing to show. */
object EmptyState

object Success

object Loading

object Empty

enum class LoadingState2 {
    LOADING,
    SUCCESS,
    ERROR,
    LIKE_STATE,
    LOADING_START,
    DATA_LOADED
}

enum class ResourceState {
    LOADING
}

enum class ResourceStatus {
    SUCCESS
}

sealed class Status {
    object Success : Status()

    class Error(val code: Int, val desc: String) : Status()
}

sealed class ResultState {
    object Success : ResultState()

    object Empty : ResultState()

    object Loading : ResultState()

    class Error(val code: Int, val desc: String) : ResultState()
}

/** A load that succeeded with nothing to show, where EmptyState is not reported. */
object EmptyState2
