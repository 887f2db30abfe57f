/*
 * Hosts a GenreFragment as the whole screen, passing it the "section" query parameter read from
 * the launching intent's URI.
 */
package com.lanmevia.i18n.app.ui.genre

import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity

class GenreActivity : BaseActivity() {

    var section: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.data?.also { section = it.getQueryParameter("section") }
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // A missing parameter becomes an empty string, which the fragment turns into no section
        // filter.
        transaction.replace(android.R.id.content, GenreFragment().apply { arguments = Bundle().apply { putString("section", this@GenreActivity.section ?: "") } }, null)
        transaction.commit()
    }
}
