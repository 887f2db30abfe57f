package com.elritix.domain.audio.model

import java.io.Serializable

/**
 * Represents a user's balance.
 */
data class AudioBalance(
    /**
     * Coin
     */
    val coin: Int,

    val premium: Int,

    /**
     * Total gold
     */
    val goldTotal: Int,

    /**
     * Remaining gold
     */
    val goldRemain: Int,

    /**
     * Total cash
     */
    val cashTotal: Int,

    /**
     * Remaining cash
     */
    val cashRemain: Int
) : Serializable {
    /**
     * Balance
     */
    val balance get() = coin + premium
}
