/*
 * Hosts the sign-in screen. On first creation it adds a SocialSignInFragment to the container;
 * after recreation the fragment manager restores that fragment instead. The toolbar's up arrow
 * acts as back, and a RESULT_OK reply to requestCodeNone closes the screen the same way. The
 * companion helpers hand off to LoginIntents, so callers start or build the login intent without
 * touching this class.
 */
package com.lanmevia.i18n.app.ui.authorization

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R

class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_act)
        setSupportActionBar(findViewById(R.id.toolbar))
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        // Skipped on recreation so the restored fragment is not added a second time.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, SocialSignInFragment(), "SocialSignInFragment")
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        // The superclass result is returned unchanged, and the menu event is reported to Sensors
        // analytics afterwards.
        return super.onOptionsItemSelected(item).also {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only this request code is acted on; results for any other code are ignored here.
            requestCodeNone -> if (resultCode == Activity.RESULT_OK) {
                onBackPressed()
            }
        }
    }

    companion object {
        private const val requestCodeNone = 74035
        const val defaultMode = 0

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, source: String? = null) = LoginIntents.start(context, source)

        @JvmStatic
        fun startLogin(context: Context, source: String?) = LoginIntents.start(context, source)

        @JvmStatic
        fun launchLogin(context: Context, source: String?) = LoginIntents.start(context, source)

        @JvmStatic
        fun createIntent(context: Context, source: String?) = LoginIntents.create(context, source)
    }
}
