package com.evbetor.app.util

/** These epoch milliseconds as text in [pattern] (see [CommonUtils.formatDate]). */
fun Long.toDate(pattern: String): String = CommonUtils.formatDate(this, pattern)
