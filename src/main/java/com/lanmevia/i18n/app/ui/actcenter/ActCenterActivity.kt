package com.lanmevia.i18n.app.ui.actcenter

import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity

/** The event centre: shows ActCenterFragment over the whole window. */
class ActCenterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ActCenterFragment())
                .commit()
        }
    }
}
