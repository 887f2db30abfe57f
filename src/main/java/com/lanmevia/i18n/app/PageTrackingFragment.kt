/*
 * Base fragment that reports lifecycle and visibility changes to FragmentTrackHelper and, on
 * creation, tells a Tagged host activity which page is showing. The page key comes from pageNames,
 * looked up by the concrete class's simple name. The value is written to the host's fallbackPage
 * and passed to showPageDialogs. Each tracking override calls super first and then the matching
 * FragmentTrackHelper method.
 */
package com.lanmevia.i18n.app

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.lanmevia.i18n.app.ui.accountcenter.AccountCenterFragment
import com.lanmevia.i18n.app.ui.bookrecommend.RecommendFragment
import com.lanmevia.i18n.app.ui.bookshelf.BookshelfFragment
import com.lanmevia.i18n.app.ui.genre.list.GenreListFragment
import com.lanmevia.i18n.app.ui.payment.PaymentFragment
import com.lanmevia.i18n.app.ui.welfare.UserWelfareFragment

abstract class PageTrackingFragment : Fragment() {
    var selectedIndex = -1
    /**
     * Keys are simple class names, so only those exact classes match: a subclass of, say,
     * BookshelfFragment has a different simple name and gets no entry. The genre value is passed
     * on as written, with its %s not filled in here.
     */
    val pageNames = mapOf(
        PaymentFragment::class.java.simpleName to "pay",
        GenreListFragment::class.java.simpleName to "genre-%s",
        UserWelfareFragment::class.java.simpleName to "lottery",
        BookshelfFragment::class.java.simpleName to "bookshelf",
        RecommendFragment::class.java.simpleName to "store",
        AccountCenterFragment::class.java.simpleName to "mine"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Page handling runs only when the host is a Tagged (BaseActivity) and the subclass has an
        // entry in pageNames. Otherwise nothing is set.
        if (requireActivity() is Tagged) {
            pageNames[javaClass.simpleName]?.let {
                (requireActivity() as BaseActivity).apply {
                    fallbackPage = it
                    showPageDialogs(it)
                }
            }
        }
        if (this is UserWelfareFragment) {
            // Activity result launchers must be registered before the fragment is started, which
            // is why this sits in onCreate.
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @Suppress("DEPRECATION")
    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
