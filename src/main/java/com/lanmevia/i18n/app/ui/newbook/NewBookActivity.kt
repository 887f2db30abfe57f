/*
 * Reads an optional "section" query parameter from the launching intent's URI and fills the
 * window's content area with a NewBookFragment, handing that value on as the fragment's "section"
 * argument.
 */
package com.lanmevia.i18n.app.ui.newbook

import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity

class NewBookActivity : BaseActivity() {

    private var section: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent.data != null) {
            section = intent.data!!.getQueryParameter("section")
        }

        val fragment = NewBookFragment()
        // A missing parameter is passed as an empty string, which the fragment turns into a null
        // section id.
        fragment.arguments = Bundle().apply { putString("section", section.orEmpty()) }

        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit()
    }
}
