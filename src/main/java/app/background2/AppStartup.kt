package app.background2

import android.content.Context
import androidx.profileinstaller.ProfileInstaller

/**
 * Start-up work run off the main thread once the app is up: writes the baseline profile.
 */
class AppStartup private constructor() {
    fun initialize(context: Context) {
        ProfileInstaller.writeProfile(context)
    }

    companion object {
        @JvmStatic
        val instance: AppStartup = AppStartup()
    }
}
