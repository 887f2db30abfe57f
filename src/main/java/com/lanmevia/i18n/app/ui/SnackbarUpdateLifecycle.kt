/*
 * Shows a snackbar offering to install an in-app update once it has downloaded. One constructor
 * sets mode 0 for MainActivity and the other sets mode 1 for SettingActivity. activity2 keeps the
 * activity whose views host the snackbar. onUpdateDownloaded picks the anchor view from the mode.
 * Both branches then build the same indefinite snackbar, whose action calls completeUpdate.
 */
package com.lanmevia.i18n.app.ui

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.setting.SettingActivity

class SnackbarUpdateLifecycle : InAppUpdateLifecycle {

    val activity2: BaseActivity
    val mode: Int

    /**
     * The second activity goes to the superclass, which builds the update manager and launches the
     * flow from it. The first activity is used only to show the snackbar.
     */
    constructor(activity: SettingActivity, activity1: SettingActivity) : super(activity1) {
        mode = 1
        activity2 = activity
    }

    constructor(activity: MainActivity) : super(activity) {
        mode = 0
        activity2 = activity
    }

    override fun onUpdateDownloaded() {
        when (mode) {
            0 -> {
                // Mode 0 is set only by the MainActivity constructor, so this cast matches
                // activity2.
                var targetView =
                    (activity2 as MainActivity).findViewById<View>(R.id.main_home_container)
                // If targetView is null, fall back to the window's decor view
                if (targetView == null) {
                    // The decor view is used so the snackbar still has an anchor when the home
                    // container is absent.
                    targetView = activity2.getWindow().getDecorView()
                }
                // LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed; its action
                // calls completeUpdate to install the update.
                val snackbar = Snackbar.make(
                    targetView,
                    activity2.getString(R.string.in_app_update_desc),
                    BaseTransientBottomBar.LENGTH_INDEFINITE
                )
                // Fixed ARGB color for the action text, the same in both branches.
                val textColor = Color.parseColor("#FFB2B4C1")
                snackbar.setAction(
                    activity2.getString(R.string.in_app_update_install)
                ) { completeUpdate() }
                // Relies on Material's snackbar layout: its first child is cast to
                // SnackbarContentLayout to reach the action button.
                val layout =
                    ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).getActionView()
                layout.setTextColor(textColor)
                snackbar.show()
            }
            else -> {
                // Mode 1 anchors the snackbar to the settings screen's rootView.
                var snackbar = Snackbar.make(
                    (activity2 as SettingActivity).rootView,
                    activity2.getString(R.string.in_app_update_desc),
                    BaseTransientBottomBar.LENGTH_INDEFINITE
                )
                val textColor = Color.parseColor("#FFB2B4C1")
                snackbar.setAction(
                    activity2.getString(R.string.in_app_update_install)
                ) { completeUpdate() }
                val layout =
                    ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).getActionView()
                layout.setTextColor(textColor)
                snackbar.show()
            }
        }
    }
}
