/*
 * Binds MessageItem rows to a list that has a selection edit mode. Each row's HTML content is
 * parsed into clickable text, and its links reach openUrl, which routes them only while edit mode
 * is off. Selected rows are tracked by message id in selectedIds and shown by checkboxes that
 * appear only when editMode is true. clearSelection empties the set, emits 0 on resetSubject and
 * redraws. Adapter positions are shifted by the header count to index mData.
 */
package com.lanmevia.i18n.app.ui.message

import android.text.method.LinkMovementMethod
import android.widget.TextView
import android.content.Context
import com.evbetor.app.util.CommonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.util.HtmlHelper
import com.lanmevia.i18n.app.R
import model.MessageItem
import app.navigation.UriRouter
import io.reactivex.subjects.PublishSubject

class MessageListAdapter() : BaseQuickAdapter<MessageItem, BaseViewHolder>(
    R.layout.item_message,
    mutableListOf()
), HtmlHelper.Listener {

    /** The message center's list (the context is taken from the list it is attached to). */
    constructor(context: Context) : this()

    val itemViewType = 1
    val resetSubject = PublishSubject.create<Int>()
    val editModeSubject = PublishSubject.create<Boolean>()
    var editMode = false
    val selectedIds = mutableSetOf<Int>()

    override fun openUrl(url: String) {
        // In edit mode a link tap does nothing.
        if (!editMode) UriRouter().route(mContext, url, "")
    }

    fun clearSelection() {
        selectedIds.clear()
        resetSubject.onNext(0)
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        if (itemViewType == 1) {
            // A fresh HtmlHelper is made for each bind, with this adapter as its listener, so its
            // link taps arrive at openUrl.
            val htmlHelper = HtmlHelper(item.content).apply { listener = this@MessageListAdapter }
            htmlHelper.parse()
            helper.getView<TextView>(R.id.item_message_desc).apply {
                movementMethod = LinkMovementMethod.getInstance()
                text = htmlHelper.getText()
            }
            // createTime is multiplied by 1000 and passed as milliseconds, so 60 becomes 60000.
            helper.setText(R.id.item_message_title, item.title)
                .setText(
                    R.id.item_message_time_stamp,
                    CommonUtils.formatDate(item.createTime * 1000L, "yyyy-MM-dd HH:mm")
                )
                .setGone(R.id.item_message_hint, item.status == "unread")
                .setChecked(R.id.mes_checkbox, selectedIds.contains(item.id))
                .setVisible(R.id.mes_checkbox, editMode)
        }
    }

    /**
     * Header rows are skipped: with one header, position 1 maps to mData[0]. A position outside
     * mData throws.
     */
    override fun getItem(position: Int) = mData[position - headerLayoutCount]
    override fun getDefItemViewType(position: Int) = itemViewType

    /** Stable ids (MessageFragment turns them on) are the message ids; the load-more row has none. */
    override fun getItemId(position: Int): Long = mData.getOrNull(position - headerLayoutCount)?.id?.toLong() ?: -1L

    override fun setNewData(data: MutableList<MessageItem>?) {
        // The list is copied, so later edits to the caller's list leave the adapter's data
        // unchanged.
        mData = if (data == null) arrayListOf() else ArrayList(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        when (getItemViewType(position)) {
            // Only rows of type 0 or itemViewType are bound again here, with the item at that
            // position.
            0, itemViewType -> convert(holder, getItem(position))
        }
    }
}
