/*
 * Shows the help center: a toolbar, a button for the user's own feedback, and a web fragment that
 * loads the feedback list page. Through ScreenAutoTracker it reports the screen to Sensors
 * analytics as help_center. Tapping the toolbar's up arrow closes the screen, and the menu tap is
 * still tracked.
 */
package com.lanmevia.i18n.app.ui.setting

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.common.ExternalWebFragment
import org.json.JSONObject

class FeedbackActivity : BaseActivity(), ScreenAutoTracker {

    companion object {
        private const val HELP_CENTER = "help_center"
    }

    override fun getScreenUrl(): String {
        return HELP_CENTER
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("title", HELP_CENTER)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_helper_web)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        title = getString(R.string.title_feed_back)
        // Mode 0 makes ActionClickListener cast this activity back to FeedbackActivity and choose
        // between the user's feedback page and login.
        findViewById<View>(R.id.feedback_action_mine).setOnClickListener(
            ActionClickListener(
                this,
                0
            )
        )
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        val webFragment = ExternalWebFragment()
        // These are the arguments ExternalWebFragment reads: the page to load, an empty source, no
        // title bar of its own, and a flag permitting the light theme.
        val args = Bundle()
        args.putString("url", "https://web.example/v1/feedback/list")
        args.putString("source", "")
        args.putBoolean("show_title_bar", false)
        args.putBoolean("permit_theme_light", true)
        webFragment.arguments = args
        // After recreation the fragment manager restores the earlier fragment, so adding one only
        // on a fresh start avoids a second copy in the container.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.container, webFragment, null)
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        val result = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return result
    }
}
