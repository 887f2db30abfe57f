package com.lanmevia.i18n.app.ui.user.readlog

import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity

class BookHistoryActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentManager = supportFragmentManager
        val transaction = androidx.privacysandbox.ads.adservices.java.internal.a_2.d(fragmentManager, fragmentManager)
        // The history fragment is placed into the window's root content view, so the activity
        // needs no layout of its own.
        transaction.e(BookHistoryFragment(), null, android.R.id.content)
        transaction.h()
    }
}
