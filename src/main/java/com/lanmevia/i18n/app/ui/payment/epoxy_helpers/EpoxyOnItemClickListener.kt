/*
 * Click callback carrying an ItemClickType code plus an optional id and title.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_helpers

interface EpoxyOnItemClickListener {
    fun onClick(type: Int, id: Any? = null, title: String? = null)
}
