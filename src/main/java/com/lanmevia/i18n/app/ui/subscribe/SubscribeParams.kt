package com.lanmevia.i18n.app.ui.subscribe

/**
 * Where a batch subscription starts: the first chapter, and whether that chapter itself is
 * included (includeStart == 1).
 */
data class SubscribeParams(
    val startChapterId: Int,
    val includeStart: Int
)
