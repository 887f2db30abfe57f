/*
 * Picks one of two click handlers at construction through delegation, and both report the click to
 * Sensors analytics after acting. The retry handler shows the loading view before calling
 * reloadGenres, so the error view goes away at once.
 */
package com.lanmevia.i18n.app.ui.genre.list

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// Kind 0 navigates back, any other kind retries loading the list
class GenreListClickListener(
    private val fragment: GenreListFragment, private val kind: Int = 0
) : View.OnClickListener by when (kind) {
    0 -> View.OnClickListener { view ->
        fragment.activity?.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    else -> View.OnClickListener { view ->
        fragment.stateHelper.showLoading()
        fragment.reloadGenres()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
