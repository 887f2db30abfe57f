/*
 * On any view click, the fragment gets a login-gated init action, then the click is recorded for
 * analytics.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FragmentClickListener(
    val fragment: AccountCenterFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireLogin(AccountCenterFragmentInitClickAction(fragment))
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
