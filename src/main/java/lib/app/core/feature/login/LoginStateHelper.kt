package lib.app.core.feature.login

import com.evbetor.app.data.Preferences

/** Keeps whether a user signed in on this device, in the app's global preferences. */
object LoginStateHelper {

    @JvmStatic
    fun setLoggedIn(loggedIn: Boolean) {
        Preferences.mPreferences.edit().putBoolean("user_logged_in", loggedIn).apply()
    }
}
