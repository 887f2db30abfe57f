/*
 * Ignores the WechatPayModel content and returns a new EmptyMarker on every call.
 */
package com.elritix.data

import com.elritix.data.network.model.WechatPayModel

import app.model.EmptyMarker

internal object WechatOrderMapper : (WechatPayModel) -> EmptyMarker {

    override fun invoke(it: WechatPayModel) = EmptyMarker()
}
