/*
 * Builds the comment screen's tab strip from the fragment's tabTitles, with one bold title per
 * entry and an underline indicator.
 */
package h.a.a.a.x

import android.content.Context
import android.graphics.Color
import com.evbetor.app.ui.comment.CommentFragment
import com.evbetor.app.widget.BoldPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/** The comment screen's tab titles; a tap shows the same page. */
class TabAdapter(private val fragment: CommentFragment) : CommonNavigatorAdapter() {

    override fun getCount(): Int = fragment.tabTitles.size

    override fun getTitleView(context: Context, index: Int): BoldPagerTitleView =
        BoldPagerTitleView(context).apply {
            normalColor = Color.parseColor("#333333")
            selectedColor = Color.parseColor("#ED5A64")
            text = fragment.tabTitles[index]
            // A tap moves the pager straight to this tab's page.
            setOnClickListener { fragment.mViewPager.currentItem = index }
        }

    override fun getIndicator(context: Context): LinePagerIndicator =
        LinePagerIndicator(context).apply {
            // The indicator line spans the title's width rather than the whole tab, in the
            // selected title colour.
            mode = LinePagerIndicator.MODE_WRAP_CONTENT
            setColors(Color.parseColor("#ED5A64"))
        }
}
