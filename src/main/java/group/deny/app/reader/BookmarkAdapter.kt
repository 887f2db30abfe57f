/*
 * Binds each Bookmark to one row of the bookmark list: its title, its description and its time
 * formatted as "yyyy-MM-dd HH:mm", with every text coloured from the reader theme in optionConfig.
 * The adapter keeps no list state of its own; the base adapter calls convert for each row it
 * binds.
 */
package group.deny.app.reader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import group.deny.reader.config.OptionConfig
import app.model.Bookmark

class BookmarkAdapter(private val optionConfig: OptionConfig) :
    BaseQuickAdapter<Bookmark, BaseViewHolder>(R.layout.item_book_mark) {
    override fun convert(helper: BaseViewHolder, item: Bookmark) {
        // Description and time share one colour rule: a monochrome theme gives all three texts the
        // primary colour, otherwise these two take the secondary colour.
        helper.setText(R.id.title, item.title)
            .setText(R.id.desc, item.desc)
            .setText(
                R.id.time,
                mContext.getString(
                    R.string.bookmark_list_time_fromat,
                    CommonUtils.formatDate(item.time, "yyyy-MM-dd HH:mm")
                )
            )
            .setTextColor(R.id.title, optionConfig.theme.primaryTextColor())
            .setTextColor(
                R.id.desc,
                if (optionConfig.theme.isMonochrome()) optionConfig.theme.primaryTextColor() else optionConfig.theme.secondaryTextColor()
            )
            .setTextColor(
                R.id.time,
                if (optionConfig.theme.isMonochrome()) optionConfig.theme.primaryTextColor() else optionConfig.theme.secondaryTextColor()
            )
    }
}
