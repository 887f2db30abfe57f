/*
 * Receives ViewPager page events and acts by type. Type 0 resets the bookshelf's select-all label
 * when a page is selected; any other type forwards every event to a MagicIndicator so the tab
 * indicator follows the pager.
 */
package com.lanmevia.i18n.app.ui.bookshelf

import androidx.viewpager.widget.ViewPager
import com.lanmevia.i18n.app.R
import net.lucode.hackware.magicindicator.MagicIndicator

class BookshelfPageChangeListener : ViewPager.OnPageChangeListener {

    private val type: Int
    /**
     * Must be a BookshelfFragment when type is 0 and a MagicIndicator otherwise; a mismatch throws
     * ClassCastException on the first event that reaches it.
     */
    private val target: Any

    constructor(target: Any, type: Int) {
        this.type = type
        this.target = target
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (type) {
            0 -> {
            }
            else -> (target as MagicIndicator).onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
    }

    override fun onPageSelected(position: Int) {
        when (type) {
            0 -> {
                (target as BookshelfFragment).binding!!.shelfEditSelectAll.text = target.getString(R.string.book_shelf_edit_select_all)
            }
            else -> (target as MagicIndicator).onPageSelected(position)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (type) {
            0 -> {
            }
            else -> (target as MagicIndicator).onPageScrollStateChanged(state)
        }
    }

}
