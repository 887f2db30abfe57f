/*
 * Builds the tab strip for a CommonNavigator in three visual styles, picked by type and tied to
 * the owner object it casts to. getCount and getTitleView read the same owner list, so every index
 * the navigator asks for stays within that list. Clicking a title view moves the owner's pager to
 * that title's index. getIndicator supplies the matching underline, whose colour repeats the
 * selected title colour of the same style.
 */
package com.lanmevia.i18n.app.ui.bookrecommend

import android.content.Context
import android.graphics.Color
import util.AppUtils
import com.evbetor.app.widget.BoldPagerTitleView
import com.lanmevia.i18n.app.ui.bookshelf.BookshelfFragment
import group.deny.app.reader.ReaderActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.lanmevia.i18n.app.ui.bookshelf.shelfViewPager

// type 0: owner is a RecommendFragment, 1: a BookshelfFragment, otherwise a ReaderActivity
class TabAdapter(val owner: Any, val type: Int) :
    CommonNavigatorAdapter() {

    /**
     * If owner is not the class that type expects, the cast here throws ClassCastException.
     */
    override fun getCount(): Int = when (type) {
        0 -> (owner as RecommendFragment).tabList.size
        1 -> (owner as BookshelfFragment).pageTitles.size
        else -> (owner as ReaderActivity).tabTitleIds.size
    }

    /**
     * Builds the title view for one tab. index must be below the count from getCount(), or the list
     * lookup throws.
     */
    override fun getTitleView(context: Context, index: Int): BoldPagerTitleView {
        return when (type) {
            0 -> {
                val fragment = owner as RecommendFragment
                BoldPagerTitleView(context).apply {
                    normalColor = Color.parseColor("#333333")
                    selectedColor = Color.parseColor("#ED5A64")
                    text = fragment.tabList[index]
                    selectedTextSize = 16f
                    normalTextSize = 16f
                    // Only a two-tab list gets 15dp of horizontal padding on each title, which
                    // spreads the pair out; any other count keeps the view's default padding.
                    if (fragment.tabList.size == 2) {
                        setPadding(AppUtils.dpToPx(15f).toInt(), 0, AppUtils.dpToPx(15f).toInt(), 0)
                    }
                    setOnClickListener {
                        // The click only changes the pager page; the pager then updates the
                        // selection.
                        fragment.viewPager2.currentItem = index
                    }
                }
            }
            1 -> {
                val fragment = owner as BookshelfFragment
                // Unlike the other styles, the context comes from the fragment, and requireContext
                // throws if the fragment is not attached.
                BoldPagerTitleView(fragment.requireContext()).apply {
                    normalColor = Color.parseColor("#333333")
                    selectedColor = Color.parseColor("#ED5A64")
                    text = fragment.pageTitles[index] as CharSequence
                    selectedTextSize = 17f
                    // Only this style uses different sizes, 17 when selected and 14 otherwise; the
                    // other two styles use one size for both states.
                    normalTextSize = 14f
                    setOnClickListener {
                        // If binding or shelfViewPager is null, the click does nothing.
                        fragment.binding?.shelfViewPager?.currentItem = index
                    }
                }
            }
            else -> {
                val activity = owner as ReaderActivity
                val layout = activity.mLayout
                BoldPagerTitleView(context).apply {
                    // Unselected titles take the reader theme's text colour, so they follow the
                    // current theme, while the selected colour stays fixed.
                    normalColor = layout.config.theme.textColor
                    selectedColor = Color.parseColor("#b74141")
                    // Each entry of tabTitleIds is an Int, passed to the Int overload of setText.
                    setText(activity.tabTitleIds[index])
                    selectedTextSize = 14f
                    normalTextSize = 14f
                    setOnClickListener {
                        activity.pager.currentItem = index
                    }

                    // The first tab gets 24dp of side padding and every later tab gets 72dp; all
                    // tabs share 9dp of bottom padding, so index 0 gives 24, 0, 24, 9 dp.
                    if (index == 0) {
                        setPadding(
                            AppUtils.dpToPx(24f).toInt(),
                            0,
                            AppUtils.dpToPx(24f).toInt(),
                            AppUtils.dpToPx(9f).toInt()
                        )
                    } else {
                        setPadding(
                            AppUtils.dpToPx(72f).toInt(),
                            0,
                            AppUtils.dpToPx(72f).toInt(),
                            AppUtils.dpToPx(9f).toInt()
                        )
                    }
                }
            }
        }
    }

    override fun getIndicator(context: Context): LinePagerIndicator {
        return when (type) {
            0 -> {
                LinePagerIndicator(context).apply {
                    mode = LinePagerIndicator.MODE_EXACTLY
                    // roundDpToPx gives a whole pixel count, which is converted to Float here; the
                    // reader style instead assigns dpToPx's fractional result directly.
                    lineWidth = AppUtils.roundDpToPx(20).toFloat()
                    roundRadius = 10f
                    setColors(Color.parseColor("#ED5A64"))
                }
            }
            1 -> {
                LinePagerIndicator(context).apply {
                    // MODE_WRAP_CONTENT ties the line to the title's content width, unlike the
                    // MODE_EXACTLY styles.
                    mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    lineWidth = AppUtils.roundDpToPx(21).toFloat()
                    roundRadius = 10f
                    setColors(Color.parseColor("#ED5A64"))
                }
            }
            else -> {
                LinePagerIndicator(context).apply {
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineWidth = AppUtils.dpToPx(40f)
                    lineHeight = AppUtils.dpToPx(3f)
                    roundRadius = 10f
                    // This matches the reader titles' selected colour, so the line and the active
                    // title share one hue.
                    setColors(Color.parseColor("#b74141"))
                }
            }
        }
    }
}
