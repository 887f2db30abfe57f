/*
 * Hosts the book topic list by adding BookTopicFragment to the content view only on first
 * creation, so a recreated activity keeps the restored fragment.
 */
package com.lanmevia.i18n.app.ui.booktopic

import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity

class BookTopicActivity : BaseActivity() {
    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().let {
            it.add(android.R.id.content, BookTopicFragment())
            it.commit()
        }
    }
}
