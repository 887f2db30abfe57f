package models

/**
 * A reader's subscription to a book: whole-book subscription flag, when it ends (epoch seconds)
 * and the chapters bought one by one.
 */
data class Subscription(
    val subscribed: Boolean,
    val expireTime: Long,
    val subscribedIds: List<Int>
)
