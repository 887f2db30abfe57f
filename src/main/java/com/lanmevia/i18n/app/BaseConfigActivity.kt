/*
 * Base activity that rewrites the locale and font scale of the context before it attaches. On
 * every resume it warns the user when the server time offset from the header interceptor exceeds
 * 300.
 */
package com.lanmevia.i18n.app

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.evbetor.app.data.Preferences
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import java.util.Locale

abstract class BaseConfigActivity : AppCompatActivity() {

    final override fun attachBaseContext(newBase: Context) {
        val config = newBase.resources.configuration
        val language = CommonUtils.getAppLocale()
        // Any locale other than Simplified Chinese ends up as Traditional Chinese.
        when (language) {
            Locale.TRADITIONAL_CHINESE -> {
                config.setLocale(Locale.TRADITIONAL_CHINESE)
            }
            Locale.SIMPLIFIED_CHINESE -> {
                config.setLocale(Locale.SIMPLIFIED_CHINESE)
            }
            else -> {
                config.setLocale(Locale.TRADITIONAL_CHINESE)
            }
        }

        // With the system-font setting on, the font scale is clamped into 1.0 to 1.6, so 2.0
        // becomes 1.6 and 0.85 becomes 1.0. With it off, the scale is forced to 1.0.
        if (Preferences.mPreferences.getBoolean("settings_system_font", false)) {
            if (config.fontScale > 1.6f) {
                config.fontScale = 1.6f
            } else if (config.fontScale < 1.0f) {
                config.fontScale = 1.0f
            }
            super.attachBaseContext(newBase.createConfigurationContext(config))
        } else {
            config.fontScale = 1.0f
            super.attachBaseContext(newBase.createConfigurationContext(config))
        }
    }

    override fun onResume() {
        super.onResume()
        val headerInterceptor =
            RepositoryProvider.coreStore.network.client.mHeaderInterceptor
        // 5 * 60 is 300, so an offset of 301 or -301 shows the toast asking the user to fix the
        // device time, while 300 does not.
        if (Math.abs(headerInterceptor.serverTimeOffset) > 5 * 60) {
            CommonUtils.showToast(this, "您設備的時間不正確，請調整設備時間")
        }
    }
}
