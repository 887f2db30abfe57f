package app.holder

import androidx.lifecycle.ViewModelProvider
import com.lanmevia.i18n.app.ui.exclusive.ExclusiveFragment
import com.telrezo.app.analytics.ExposureViewModel
import com.telrezo.app.analytics.ViewModelFactory

/*
 * The exclusive (channel) fragment as its item listener reads it: the exposure view model it
 * tracks with (the same instance the fragment gets from its ViewModelProvider) and the page name.
 */

internal val ExclusiveFragment.exposureTracker: Lazy<ExposureViewModel>
    get() = lazyOf(ViewModelProvider(this, ViewModelFactory(0)).get(ExposureViewModel::class.java))

internal val ExclusiveFragment.pageName: Lazy<String>
    get() = lazyOf(channelName)
