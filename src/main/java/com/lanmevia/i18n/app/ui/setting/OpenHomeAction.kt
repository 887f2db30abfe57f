/*
 * Opens the home page through an implicit intent limited to this app's own package.
 */
package com.lanmevia.i18n.app.ui.setting

import android.content.Intent

class OpenHomeAction(private val activity: SettingActivity): Function0<Unit> {
    override fun invoke() {
        activity.startActivity(
            Intent("open.page.HOME").setPackage(activity.packageName))
    }
}
