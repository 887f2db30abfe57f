/*
 * Hosts the reward code screen by placing a new RewardCodeFragment in the window's content view on
 * each onCreate. Replace swaps out any fragment already in that container.
 */
package com.lanmevia.i18n.app.ui.rewardcode

import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity

class RewardCodeActivity:BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(android.R.id.content, RewardCodeFragment(), null)
        transaction.commit()
    }

    companion object { const val INITIAL_TAB = 0 }
}
