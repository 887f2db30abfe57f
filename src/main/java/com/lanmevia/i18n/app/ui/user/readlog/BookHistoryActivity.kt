/*
 * Hosts the reading-history screen: each onCreate replaces the activity's content view with a new
 * BookHistoryFragment, which builds the whole screen.
 */
package com.lanmevia.i18n.app.ui.user.readlog

import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity

class BookHistoryActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(android.R.id.content, BookHistoryFragment(), null)
        transaction.commit()
    }
}
