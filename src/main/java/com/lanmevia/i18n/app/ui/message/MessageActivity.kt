/*
 * Shows the message screen by adding a MessageFragment to the window's content view, but only on a
 * fresh start, because after recreation the fragment manager restores the fragment it already
 * holds.
 */
package com.lanmevia.i18n.app.ui.message

import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R

class MessageActivity : BaseActivity() {

    companion object {
        const val defaultCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MessageFragment())
            .commit()
    }
}
