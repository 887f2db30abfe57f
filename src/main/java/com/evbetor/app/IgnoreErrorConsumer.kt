/*
 * Throwable consumer that does nothing; registered once during application startup.
 */
package com.evbetor.app

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // 全局错误直接忽略
    }
}
