/*
 * Handles a click on one of two setting screens, with mode choosing the screen. Mode 0 treats the
 * activity as FeedbackActivity and opens either the user's feedback page or login. Any other mode
 * treats it as SubscribeSettingActivity and reloads the auto-subscribe list. The activity must
 * match the mode, or the cast throws ClassCastException. Both branches report the click to Sensors
 * analytics after acting.
 */
package com.lanmevia.i18n.app.ui.setting

import android.content.Context
import android.content.Intent
import android.view.View
import com.evbetor.app.injection.RepositoryProvider
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.common.ExternalWebActivity

class ActionClickListener(
    private val activity: BaseActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val context: Context = activity as FeedbackActivity
                // A nonzero user id counts as signed in; otherwise the login screen opens with
                // source_page set to help_center.
                if (RepositoryProvider.getUserId() != 0) {
                    context.startActivity(Intent(context, ExternalWebActivity::class.java).putExtra("url", "https://web.example/v1/feedback/my"))
                } else {
                    val intent = Intent(context, LoginActivity::class.java)
                    intent.putExtra("source_page", "help_center")
                    context.startActivity(intent)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                val subscribeActivity = activity as SubscribeSettingActivity
                // Shows loading, then reloads the auto-subscribe list.
                subscribeActivity.statusController.showLoading()
                                subscribeActivity.presenter.loadAutoSubscribe()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
