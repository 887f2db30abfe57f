/*
 * Shows the user info screen. It places UserInfoFragment in R.id.container below a toolbar that
 * has up navigation and a localized title. The home item triggers back navigation, and every menu
 * selection is also reported to the analytics tracker. The activity's UserInfoViewModel is created
 * lazily through ViewModelFactory.
 */
package com.lanmevia.i18n.app.ui.accountcenter.userinfo

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit
import com.telrezo.app.analytics.ViewModelFactory
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R
import androidx.lifecycle.ViewModelProvider

class UserInfoActivity : BaseActivity() {

    /**
     * lazy creates the view model on first access, and ViewModelProvider keeps it scoped to this
     * activity across configuration changes.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(5)).get(UserInfoViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.user_info_page_title)
        }
        // The fragment is added only on first creation; after recreation the restored fragment is
        // reused, so no second copy is stacked.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.container, UserInfoFragment())
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home triggers back navigation but still falls through, so super's result is returned and
        // the item is tracked.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        val result = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return result
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
