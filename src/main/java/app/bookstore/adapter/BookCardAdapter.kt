/*
 * Binds BookInfo rows for a BaseQuickAdapter list: each bind sets the name, hides the spacer on
 * the first row, loads the vertical cover through Glide and builds an ItemSensorData record. The
 * record is appended to sensorDataList and handed to the listener with the cover and row views, so
 * startIndex, indexOffset and sourceTag must be set before binding.
 */
package app.bookstore.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.injection.CoverOptions
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.BookInfo

class BookCardAdapter(layoutResId: Int) : BaseQuickAdapter<BookInfo, BaseViewHolder>(layoutResId) {

    // 位置索引
    var startIndex = 0

    /**
     * Added to the layout position to get the row once startIndex is non-zero.
     */
    var indexOffset = 0

    var sourceTag = ""

    // 监听
    var listener: ItemListener? = null

    // 行为数据对象
    var sensorDataList: ArrayList<ItemSensorData>? = null

    override fun convert(helper: BaseViewHolder, book: BookInfo) {
        val context = helper.itemView.context
        // 第一个item不显示间隔
        helper.setText(R.id.store_item_book_name, book.name)
            .setGone(R.id.store_item_book_space, helper.bindingAdapterPosition == 0)
        val imageUrl = book.cover?.vert ?: ""
        // 加载图片
        Glide.with(context).load(imageUrl).transition(DrawableTransitionOptions.withCrossFade())
            .apply(
                CoverOptions.createSizedRequestOptions(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
            ).into(helper.getView<ImageView>(R.id.store_item_book_cover))
        // Read once so that row and the record agree; with startIndex 2, indexOffset 6 and layout
        // position 1, row is 7, while startIndex 0 keeps row equal to the position.
        val startIndex = this.startIndex
        val row =
            if (startIndex == 0) helper.layoutPosition else indexOffset + helper.layoutPosition
        val itemSensorData = ItemSensorData(
            book.id.toString(), sourceTag, helper.layoutPosition,
            row, startIndex, book.traceId
        )
        // Created on the first bind; each bind, including a rebind of a row already shown, appends
        // one more record.
        if (sensorDataList == null) {
            sensorDataList = ArrayList()
        }
        sensorDataList!!.add(itemSensorData)
        listener?.apply {
            onItemClick(helper.getView<View>(R.id.store_item_book_cover), itemSensorData)
            onItemExposed(helper.itemView, itemSensorData)
        }
    }

    /** The book id, which the row's click listener opens and tracks. */
    override fun getItemId(position: Int): Long = getItem(position)!!.id.toLong()

}
