package com.evbetor.app.util

/** Index of the first element matching [predicate], or -1 (see [CommonUtils.indexOfMatch]). */
fun <T> List<T>.indexOfMatch(predicate: (T) -> Boolean): Int = CommonUtils.indexOfMatch(this, predicate)
