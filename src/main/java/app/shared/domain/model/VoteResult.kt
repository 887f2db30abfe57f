package app.shared.domain.model

/** The answer to a vote: the server's code and its message. */
data class VoteResult(
    val code: Int,
    val message: String
)
