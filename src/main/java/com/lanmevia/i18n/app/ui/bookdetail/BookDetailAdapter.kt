/*
 * Binds the rows of a multi-type grid list, choosing the binding by the row's view type: 1 is a
 * header with cover and name, 2 a topic card, 3 a section title and 4 a book tile. Row layouts
 * must be registered through addItemType before data arrives. Each type must match the item class
 * it is cast to in convert. On every bind of a book tile, it builds tracking data and hands it to
 * two optional callbacks.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evbetor.app.injection.AppUtils
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData

class BookDetailAdapter(data: MutableList<MultiItemEntity>?) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Optional listeners fed by type-4 rows. This one gets the cover image view and
     * itemSensorCallback gets the whole row. Both get the same data, and each is skipped while
     * null.
     */
    var coverSensorCallback: ((View, ItemSensorData) -> Unit)? = null
    var itemSensorCallback: ((View, ItemSensorData) -> Unit)? = null

    /** Registers the row layout of a view type (MAdapterInitializer sets them up). */
    public override fun addItemType(type: Int, layoutResId: Int) = super.addItemType(type, layoutResId)

    /**
     * A view type with no branch here leaves the row unbound. A row whose item class does not
     * match its type throws ClassCastException at the cast.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            3 -> {
                item as BookDetailTitleItem
                // The more button is shown and enabled only when expanded is true, since in this
                // library setGone shows the view on true. Taps on it reach the adapter's
                // child-click listener.
                helper.setText(R.id.list_item_title, item.title)
                        .setText(R.id.list_item_more_text, item.subtitle)
                        .setGone(R.id.list_item_title_more, item.expanded)
                        .addOnClickListener(R.id.list_item_title_more)
                        .setEnabled(R.id.list_item_title_more, item.expanded)
            }
            1 -> {
                item as BookDetailHeaderItem
                val i = item.info
                // A null cover or a null vertical image becomes an empty string before loading.
                val avatar = i.cover?.vert ?: ""
                Glide.with(helper.itemView.context).load(avatar)
                        .apply(AppUtils.createSizedRequestOptions(R.drawable.place_holder_cover)
                                .error(R.drawable.default_cover))
                        .into(helper.getView<ImageView>(R.id.detail_item_book_cover))

                helper.setText(R.id.detail_item_book_name, i.name)
            }
            2 -> {
                item as BookDetailChapterItem
                val i = item.chapter
                Glide.with(helper.itemView.context).load(i.topicCover)
                        .apply(AppUtils.createSizedRequestOptions(R.drawable.place_holder_cover)
                                .error(R.drawable.default_cover))
                        .into(helper.getView<ImageView>(R.id.book_topic_item_cover))

                helper.setText(R.id.book_topic_item_title, i.topicName)
                        .setText(R.id.book_topic_item_book_num, String.format(mContext.getString(R.string.book_topic_book_num), i.bookNum))
                        .setText(R.id.book_topic_item_read_num, String.format(mContext.getString(R.string.book_topic_read_num), i.readNum))
                        .setText(R.id.book_topic_item_sub_content, i.intro)
            }
            4 -> {
                val book = (item as BookDetailCommentItem).comment
                val bookId = book.id
                val avatar = book.cover?.vert ?: ""
                Glide.with(helper.itemView.context)
                        .load(avatar)
                        .apply(AppUtils.createSizedRequestOptions(R.drawable.place_holder_cover)
                                .error(R.drawable.default_cover))
                        .into(helper.getView<ImageView>(R.id.book_item_cover))
                helper.setText(R.id.book_item_name, book.name)

                // commentCount carries the recommendation id here, as
                // EnsureSubscribeRecommendFunction stores it, so it is sent as the recommend
                // field.
                val recommendId = item.commentCount
                val position = helper.bindingAdapterPosition
                // The adapter position fills both position fields, so the sixth row gives 5 and 5.
                // The fourth value is always 0.
                val data = ItemSensorData(bookId.toString(), position, position, 0, recommendId.toString(), traceId = book.traceId)

                coverSensorCallback?.invoke(helper.getView(R.id.book_item_cover), data)
                itemSensorCallback?.invoke(helper.itemView, data)
            }
        }
    }
}
