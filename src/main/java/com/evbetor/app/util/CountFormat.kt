package com.evbetor.app.util

/** The count as the lists show it: 1500 gives "1.5千" (see [CommonUtils.formatCount]). */
fun Int.formatCount(): String = CommonUtils.formatCount(this)
