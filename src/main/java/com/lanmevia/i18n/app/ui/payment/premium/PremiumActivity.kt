/*
 * Shows the premium list screen by inflating its layout and then adding a PremiumListFragment into
 * the window's content container.
 */
package com.lanmevia.i18n.app.ui.payment.premium

import android.os.Bundle

import androidx.fragment.app.commit

import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R

class PremiumActivity : BaseActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the earlier fragment and a second add would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, PremiumListFragment())
        }
    }
}
