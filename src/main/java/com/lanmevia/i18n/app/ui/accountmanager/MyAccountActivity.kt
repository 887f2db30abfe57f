package com.lanmevia.i18n.app.ui.accountmanager

import account.MyAccountFragment
import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity

class MyAccountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transaction = androidx.privacysandbox.ads.adservices.java.internal.a_2.d(
            supportFragmentManager,
            supportFragmentManager
        )
        // The fragment is hosted in android.R.id.content, so this activity sets no layout of its
        // own.
        transaction.e(MyAccountFragment(), null, android.R.id.content)
        transaction.h()
    }

    companion object {
        const val defaultMode = 0
    }
}
