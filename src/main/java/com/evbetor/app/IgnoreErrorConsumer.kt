package com.evbetor.app

import w0.c.e0.g

object IgnoreErrorConsumer : g<Throwable> {
    override fun accept(error: Throwable) {
        // 全局错误直接忽略
    }
}
