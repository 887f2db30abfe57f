package domain

/** A planned batch: how many of its chapters are still to buy, what they cost and the reader's balance. */
data class BatchSubscribeCount(val count: Int, val price: Int, val balance: Int)
