package com.elritix.domain.model

/**
 * How a locked chapter can be unlocked: the offer text and price, the button, the unlock type, the
 * wait before a free unlock (s) and the free unlocks left.
 */
data class ChapterUnlockHint(
    val discount: Int,
    val title: String,
    val desc: String,
    val showBuy: Boolean,
    val price: Int,
    val buttonText: String,
    val unlockType: Int,
    val waitTime: Long,
    val tip: String,
    val remainNum: Int
)
