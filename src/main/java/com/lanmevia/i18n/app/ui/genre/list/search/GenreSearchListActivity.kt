/*
 * Opens GenreSearchListFragment in android.R.id.content. The last path segment of the intent URI
 * becomes type and its section query parameter becomes section, and both go into the fragment's
 * arguments. Without URI data, type stays empty and section stays null.
 */
package com.lanmevia.i18n.app.ui.genre.list.search

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R

class GenreSearchListActivity : BaseActivity() {

    var section: String? = null

    var type = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.genre_list_act)
        val data = intent.data
        if (data != null) {
            type = data.lastPathSegment ?: ""
            section = data.getQueryParameter("section")
        }
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment: Fragment = GenreSearchListFragment()
        val bundle = Bundle()
        bundle.putString("type", type)
        bundle.putString("section", section)
        fragment.arguments = bundle
        transaction.replace(android.R.id.content, fragment, null)
        transaction.commit()
    }
}
