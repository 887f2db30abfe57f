/*
 * Hosts the fuel log screen by putting a FuelLogFragment into the window's content view.
 */
package com.lanmevia.i18n.app.ui.fuel.fuellog

import android.os.Bundle
import androidx.fragment.app.commit
import com.lanmevia.i18n.app.BaseActivity

class FuelLogActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every creation, including recreation, and replaces any restored fragment with a
        // new one.
        supportFragmentManager.commit {
            replace(android.R.id.content, FuelLogFragment())
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
