/*
 * Screen that shows a MyAccountFragment as its whole content: on creation it puts a new fragment
 * instance into the platform content container, replacing whatever was there.
 */
package com.lanmevia.i18n.app.ui.accountmanager

import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity

class MyAccountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(android.R.id.content, MyAccountFragment(), null)
        transaction.commit()
    }

    companion object {
        const val defaultMode = 0
    }
}
