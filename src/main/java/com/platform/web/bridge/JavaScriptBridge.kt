package com.platform.web.bridge

import android.os.Bundle

/** What a web page asks of its screen through [com.platform.web.bridge.proxy.ProxyBridge]. */
abstract class JavaScriptBridge {

    /** The page reports the event [eventName] with its [params]. */
    abstract fun onEvent(eventName: String, params: Bundle)

    /** The page asks for [toast] to be shown. */
    abstract fun showToast(toast: String?)
}
