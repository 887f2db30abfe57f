/*
 * Saves each toggle of the system-font switch under settings_system_font, shows the tip view
 * whether the switch went on or off, then reports the click for tracking.
 */
package com.lanmevia.i18n.app.ui.setting

import android.view.View
import android.widget.CompoundButton
import com.evbetor.app.data.Preferences
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FontSwitchListener(private val activity: SettingActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isCheck: Boolean) {
        Preferences.mPreferences.edit().putBoolean("settings_system_font", isCheck).apply()
        activity.systemFontTipView.visibility = View.VISIBLE
        SensorsDataAutoTrackHelper.trackViewOnClick(button)
    }
}
