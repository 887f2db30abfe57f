/*
 * Log adapter whose isLoggable is false for every priority and tag.
 */
package com.evbetor.app

import com.orhanobut.logger.AndroidLogAdapter

class NoOpInterceptor : AndroidLogAdapter() {
    override fun isLoggable(priority: Int, tag: String?): Boolean {
        return false
    }
}
