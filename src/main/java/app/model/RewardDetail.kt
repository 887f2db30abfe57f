/*
 * Records one reward: time, coin and premium costs, target book and prize text.
 */
package app.model

data class RewardDetail(val id: Int, val costTime: Long, val costCoin: Int, val costPremium: Int, val bookId: Int, val bookName: String, val prizeDesc: String)
