/*
 * Renders a single section-title row for a vlayout page: the name, an optional countdown with its
 * hint, an optional arrow, an optional more button and a white or pink background. A positive
 * countdownTime shows the countdown and always hides the more button. The button's click goes to a
 * BannerClickListener built from this adapter.
 */
package app.bookstore.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.lanmevia.i18n.app.R
import com.evbetor.app.view.BannerClickListener

class BookTitleAdapter(
    // 0为白色背景, 其他为粉色背景
    var backgroundStyle: Int,
    // 倒计时
    val countdownTime: Long,
    var name: String,
    val action: String,
    val actionName: String,
    var hideArrow: Boolean,
    // 是否显示更多小按钮
    var showMoreButton: Boolean
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Name-only form: white background, no countdown, empty action and action name, arrow shown
     * and more button hidden.
     */
    constructor(
        name: String
    ) : this(
        0, 0L, name,
        "", "", false, false
    )

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return 5
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val titleViewHolder = holder as TitleViewHolder
        val context = titleViewHolder.itemView.context
        titleViewHolder.title.text = name
        val time = countdownTime
        titleViewHolder.countdown.visibility = if (time > 0) View.VISIBLE else View.GONE
        titleViewHolder.hint.visibility = if (time > 0) View.VISIBLE else View.GONE
        titleViewHolder.interval.visibility = if (hideArrow) View.GONE else View.VISIBLE
        // Zero or negative times leave the countdown hidden and unconfigured.
        if (time > 0) {
            //样式
            titleViewHolder.countdown.setStyled(true)
            //时间
            titleViewHolder.countdown.setElapseTime(time)
        }

        // 查看更多小按钮
        val moreButton = titleViewHolder.moreButton
        // Example: showMoreButton true with countdownTime 0 shows the button, while countdownTime
        // 5000 keeps it hidden.
        moreButton.visibility = if (showMoreButton && time <= 0) View.VISIBLE else View.GONE
        val moreName = actionName
        // An empty actionName falls back to the default more text.
        moreButton.text = if (moreName.isEmpty()) {
            context.getString(R.string.book_store_title_more)
        } else {
            moreName
        }

        if (backgroundStyle == 0) {
            titleViewHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"))
        } else {
            titleViewHolder.itemView
                .setBackgroundColor(Color.parseColor("#FBF3F4"))
        }
        // The listener gets this adapter and the number 12, and a new one is set on each bind.
        moreButton.setOnClickListener(BannerClickListener(this, 12, context))
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.store_item_title, parent, false)
        return TitleViewHolder(v)
    }

}
