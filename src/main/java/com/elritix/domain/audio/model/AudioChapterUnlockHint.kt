/*
 * Immutable Serializable value of discount, price and tip fields; equals and copy cover all ten
 * properties.
 */
package com.elritix.domain.audio.model

import java.io.Serializable

data class AudioChapterUnlockHint(
    val discount: Float,
    val discountText: String,
    val readTips: String,
    val isNewBook: Boolean,
    val originalPrice: Int,
    val vipPrice: String,
    val dedicatedPremium: Int,
    val realPrice: Int,
    val buyVipTips: String,
    val type: Int
) : Serializable
