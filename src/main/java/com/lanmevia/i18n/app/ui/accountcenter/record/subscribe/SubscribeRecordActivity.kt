/*
 * Hosts the subscribe record list: it sets up the toolbar with an up arrow and a title, adds
 * SubscribeRecordFragment on first creation, and treats the up arrow as back.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R

class SubscribeRecordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_cost)
        findViewById<Toolbar>(R.id.toolbar).let {
            setSupportActionBar(it)
            supportActionBar!!.apply {
                setDisplayHomeAsUpEnabled(true)
                setTitle(R.string.subscribe_log)
            }
        }
        // Skipped on recreation, because the fragment manager restores the fragment already added;
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.container, SubscribeRecordFragment(), "SubscribeRecordFragment")
            }.commitNowAllowingStateLoss()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts as a back press, yet the superclass result is still returned and the
        // item tracked.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item).also {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
