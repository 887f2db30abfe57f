package com.evbetor.app

import h.n.a.a

class NoOpInterceptor : a() {
    override fun a(priority: Int, tag: String?): Boolean {
        return false
    }
}
