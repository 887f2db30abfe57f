package app.util

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.MainActivity
import com.lanmevia.i18n.app.ui.bookstore.BookStoreFragment
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData
import com.telrezo.app.analytics.ExposureViewModel
import com.telrezo.app.analytics.ViewModelFactory

/*
 * The book store fragment as its item listeners (TaggedDelegate kind 22, MultiCallback) read it:
 * its exposure view model (the same instance the fragment gets from its ViewModelProvider), the
 * section it shows and the page name tracked for that section.
 */

internal val BookStoreFragment.analyticsTracker: Lazy<ExposureViewModel>
    get() = lazyOf(ViewModelProvider(this, ViewModelFactory(0)).get(ExposureViewModel::class.java))

internal val BookStoreFragment.sensorModel: Lazy<ExposureViewModel>
    get() = analyticsTracker

internal val BookStoreFragment.currentTab: Int
    get() = section

internal val BookStoreFragment.pageType: Int
    get() = section

internal fun BookStoreFragment.Companion.pageNameOf(fragment: BookStoreFragment, section: Int): String =
    channelKey(fragment, section)

internal fun BookStoreFragment.Companion.pageSource(fragment: BookStoreFragment, section: Int): String =
    channelKey(fragment, section)

/** The bottom navigation items of the main screen, in tab order (the same table as MainActivity's). */
internal val MainActivity.menuItemIds: List<Int>
    get() = listOf(R.id.main_nav_bookshelf, R.id.main_nav_store, R.id.main_nav_user)

/** The fragment tag of each main tab, in the order of [menuItemIds]. */
internal val MainActivity.fragmentTags: List<String>
    get() = listOf("bookshelf", "recommend", "user")
