package domain

/** The top three rewarders of a book with the reward total. */
typealias RewardTopThree = app.model.RewardTopThree

/** One of the top three rewarders of a book: who, their avatar and the coins given. */
data class RewardTopThreeItem(
    val userId: Int,
    val coins: String,
    val nickname: String,
    val avatar: String
)
