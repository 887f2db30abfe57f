/*
 * Builds a new RankingListFragment for each pager position and passes that position's type and the
 * shared section through arguments, which the fragment reads in onAttach. types must be set before
 * the pager asks for the count, titles or items.
 */
package com.lanmevia.i18n.app.ui.ranking

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.model.RankName

class RankingPagerAdapter(fm: FragmentManager, behavior: Int):
        FragmentStatePagerAdapter(fm, behavior) {
    lateinit var types: List<RankName>
    var section: String? = null

    override fun getItem(position: Int): Fragment {
        val type = types[position].type
        val fragment = RankingListFragment()
        val bundle = Bundle()
        bundle.putString("type", type)
        bundle.putString("section", section)
        fragment.arguments = bundle
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? = types[position].name
    override fun getCount(): Int = types.size
}
