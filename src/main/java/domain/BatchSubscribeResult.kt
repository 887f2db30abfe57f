package domain

/** The server's answer to a batch request: its code (0 for success) and message. */
data class BatchSubscribeResult(
    val code: Int,
    val msg: String
)
