/*
 * A pager adapter over views that already sit inside the reader's ViewPager. instantiateItem
 * returns the existing child at a position instead of creating one, so isViewFromObject compares
 * by identity, and the page count follows tabTitleIds.
 */
package group.deny.app.reader

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

/**
 * 直接返回 ViewPager 中已有子视图的适配器
 */
class ReaderPagerAdapter(val activity: ReaderActivity) : PagerAdapter() {

    override fun getCount(): Int {
        return activity.tabTitleIds.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return activity.mViewPager.getChildAt(position)
    }
}
