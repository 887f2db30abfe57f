package com.lanmevia.i18n.app.ui.account.bind

import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity

/** The account-binding screen of the profile page: it shows [BindFragment] full screen. */
class BindActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, BindFragment())
                .commit()
        }
    }
}
