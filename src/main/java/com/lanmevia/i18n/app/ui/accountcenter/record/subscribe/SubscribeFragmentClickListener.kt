package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import android.view.View
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * A touch of 0 reloads the chapter records; anything else drops the loads under way and reloads
 * the subscribe records.
 */
class SubscribeFragmentClickListener(private val fragment: Fragment, private val touch: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(touch) {
            CHAPTER_TOUCH -> {
                val chapterSubscribeFragment = fragment as ChapterSubscribeFragment

                with(chapterSubscribeFragment) {
                    // Without a "bookId" argument nothing happens; a non-numeric value makes toInt
                    // throw NumberFormatException.
                    arguments?.getString("bookId")?.run {
                        bookId = toInt()
                        viewModel.requestChapterSubscribeData(DEFAULT_VALUE, bookId)
                    }
                }

            }
            else -> {
                val subscribeRecordFragment = fragment as SubscribeRecordFragment
                with(subscribeRecordFragment) {
                    // The loads still under way are dropped before offset 0 is requested, so a
                    // late page does not land after the retry.
                    mStateHelper.showLoading()
                    with(viewModel) {
                        clear()
                        requestCostBook(DEFAULT_VALUE)
                    }
                }

            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {
        private const val CHAPTER_TOUCH = 0

        private const val DEFAULT_VALUE = 0
    }
}
