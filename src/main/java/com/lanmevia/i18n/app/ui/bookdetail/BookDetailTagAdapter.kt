/*
 * Shows each tag string in one text view of a fixed row layout, one row per string.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmevia.i18n.app.R

class BookDetailTagAdapter : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.detail_tag_item_view) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.detail_tag_text, item)
    }
}
