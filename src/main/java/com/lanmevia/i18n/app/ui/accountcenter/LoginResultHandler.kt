/*
 * Reacts to a finished login by closing the loading dialog, recording analytics, and broadcasting
 * that a user logged in.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import android.util.Pair
import app.tracking.AppEvents
import com.evbetor.app.util.CommonUtils
import com.telrezo.app.analytics.SensorsAnalytics

class LoginResultHandler(private val fragment: AccountCenterFragment) : (Pair<Boolean, String>) -> Unit {
    override fun invoke(loginPair: Pair<Boolean, String>) {
        fragment.getLoadingDialog().dismiss()
        // A true first value is tracked as a registration, and false is tracked as a login of the
        // given type.
        if (loginPair.first == true) {
            SensorsAnalytics.trackRegister(loginPair.second)
        } else {
            SensorsAnalytics.trackLogin(loginPair.second, "other", null, true)
        }
        AppEvents.trackLogin()
        CommonUtils.sendUserLoginBroadcast(fragment.requireContext())
        // The analytics user id is set only if the view model already holds user info.
        fragment.getViewModel().infoSubject.value?.let {
            SensorsAnalytics.loginWithUserId(it.id)
        }
    }
}
