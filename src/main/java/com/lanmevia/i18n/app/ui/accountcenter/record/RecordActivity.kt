/*
 * Hosts one of two record screens chosen by the integer "recordType" extra: 2 sets the expense-log
 * title and shows a RewardFragment, and 3 sets the chapter-subscription title and shows a
 * ChapterSubscribeFragment given the "bookId" extra as an argument. Any other value, including a
 * missing extra, leaves the default title and an empty container.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.reward.RewardFragment
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.ChapterSubscribeFragment

class RecordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_subscribe)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // A missing extra reads as -1, which matches neither branch, so the action bar keeps
            // its default title.
            when (intent.getIntExtra("recordType", -1)) {
                2 ->
                    title = getString(R.string.title_expense_log)
                3 ->
                    title = getString(R.string.chapter_subscribe_title)
            }
        }

        // This runs on every onCreate, including recreation, so the container gets a new fragment
        // instance each time.
        supportFragmentManager.commit {
            val fragment = when (intent.getIntExtra(
                "recordType",
                -1
            )) {
                2 -> RewardFragment()
                3 -> {
                    ChapterSubscribeFragment().also {
                        // The book id travels as a String under "bookId" and is null when the
                        // launching intent lacks it.
                        it.arguments = Bundle().also { stringBookId ->
                            stringBookId.putString(
                                "bookId",
                                intent.getStringExtra("bookId")
                            )
                        }
                    }
                }
                else -> null
            }
            fragment?.run { replace(R.id.container, this) }

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts like back, and the call still goes on to super and the tracking call.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        val result = super.onOptionsItemSelected(item)
        // Tracking runs after super, so the returned result is super's, unchanged.
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return result
    }
}
