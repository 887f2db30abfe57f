package com.lanmevia.i18n.app.ui.rewardcode

import android.os.Bundle
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.lanmevia.i18n.app.BaseActivity

class RewardCodeActivity:BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentManager = supportFragmentManager
        val transaction = a_2.d(fragmentManager, fragmentManager)
        // The fragment fills android.R.id.content, so the activity sets no layout of its own.
        transaction.e(RewardCodeFragment(), null, android.R.id.content)
        transaction.h()
    }

    companion object { const val INITIAL_TAB = 0 }
}
