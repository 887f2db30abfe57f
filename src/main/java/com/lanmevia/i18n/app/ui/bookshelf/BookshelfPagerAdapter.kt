package com.lanmevia.i18n.app.ui.bookshelf

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.o1_2

import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.lanmevia.i18n.app.ui.bookshelf.readlog.ReadLogFragment
import com.lanmevia.i18n.app.ui.bookshelf.shelf.ShelfFragment

import java.util.ArrayList

/**
 * Type 0 serves the shelf and history pages with String titles. Type 1 expects pageTitles to hold
 * ImageMedia and reports a count of 0 until the list is set.
 */
class BookshelfPagerAdapter : o1_2 {
    private val type: Int
    var pageTitles: ArrayList<Any>? = null

    constructor(fm: FragmentManager, p2: Int) : super(fm, p2) {
        type = 1
    }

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
        val fragment: Fragment
        when (type) {
            0 -> return if (i == 0) {
                ShelfFragment()
            } else {
                ReadLogFragment()
            }
            else -> {
                // Items must be ImageMedia, or the cast throws ClassCastException.
                val image = pageTitles!![i] as ImageMedia
                fragment = u5.d_2()
                val args = Bundle()
                // The image travels as a Parcelable argument under this fixed key.
                args.putParcelable("com.bilibili.boxing_impl.ui.BoxingRawImageFragment.image", image)
                fragment.setArguments(args)
                return fragment
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        when (type) {
            0 -> return pageTitles!![position] as CharSequence
            else -> return super.getPageTitle(position)
        }
    }
}
