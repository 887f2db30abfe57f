/*
 * List row of view type 3 holding a title, which must be set before it is read, an optional
 * subtitle and an expanded flag.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import com.chad.library.adapter.base.entity.MultiItemEntity

class BookDetailTitleItem() : MultiItemEntity {

    constructor(title: String) : this() {
        this.title = title
    }

    override fun getItemType(): Int =
        3
    lateinit var title: String
    var subtitle: String? = null
    var expanded = false
}
