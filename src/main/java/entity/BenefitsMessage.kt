package entity

/**
 * The server's answer to a call that returns no data: its code and description.
 */
data class BenefitsMessage(
    val code: Int,
    val desc: String
)
