/*
 * Supplies the shelf page at position 0 and the history page at every other position, with titles
 * taken from the shared list.
 */
package com.lanmevia.i18n.app.ui.bookshelf

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.lanmevia.i18n.app.ui.bookshelf.readlog.ReadLogFragment
import com.lanmevia.i18n.app.ui.bookshelf.shelf.ShelfFragment

import java.util.ArrayList

/**
 * Serves the shelf and history pages with String titles.
 */
class BookshelfPagerAdapter : FragmentStatePagerAdapter {
    private val type: Int
    var pageTitles: ArrayList<Any>? = null

    /**
     * Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is resumed.
     * This constructor always sets type to 0.
     */
    constructor(pageTitles: ArrayList<Any>, fm: FragmentManager) : super(fm, 1) {
        type = 0
        this.pageTitles = pageTitles
    }

    override fun getCount(): Int {
        return when (type) {
            0 -> pageTitles!!.size
            else -> pageTitles?.size ?: 0
        }
    }

    override fun getItem(i: Int): Fragment {
        return if (i == 0) {
            ShelfFragment()
        } else {
            ReadLogFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        when (type) {
            // Throws ClassCastException if an element is not a CharSequence.
            0 -> return pageTitles!![position] as CharSequence
            else -> return super.getPageTitle(position)
        }
    }
}
