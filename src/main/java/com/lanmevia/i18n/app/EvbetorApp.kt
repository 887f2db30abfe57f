package com.lanmevia.i18n.app

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.work.WorkScheduler
import com.evbetor.app.data.Preferences
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.receiver.UserLoginReceiver
import com.elritix.common.transform.ExceptionTransform
import com.lanmevia.i18n.app.ui.authorization.LoginExpiredAlertActivity
import com.qiyukf.unicorn.api.StatusBarNotificationConfig
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFOptions
import com.telrezo.app.analytics.SensorsAnalytics
import config.AppConfig
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class EvbetorApp : Application(), Configuration.Provider {

    /** WorkManager's setup, used when androidx.startup has not initialized it (as under Robolectric). */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    /**
     * A deferred deep link from attribution, waiting for MainActivity to route it; MainActivity
     * sets it back to null once taken.
     */
    val deferredDeeplink = MutableLiveData<Uri?>()

    /** Throttle state of the "00" keyword search, kept here so it outlives the search screen. */
    var lastCheckTime = 0L
    var retryCount = 0

    /** Hears the sign-in broadcast (CommonUtils.sendUserLoginBroadcast) for as long as the app runs. */
    private val loginReceiver = UserLoginReceiver()

    override fun onCreate() {
        super.onCreate()
        instance = this
        if (isMainProcess()) {
            INIT_STATE = 1
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
            Preferences.mPreferences = getSharedPreferences("global_pref", MODE_PRIVATE)
            Preferences.mPreferences2 = getSharedPreferences("global_pref_2", MODE_PRIVATE)
            Unicorn.init(this, "", createUnicornOptions(), null)
            WorkScheduler.mWorkManager = WorkManagerImpl.getInstance(this)
            val mediaSource = getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_MEDIA_SOURCE, "").orEmpty()
            RepositoryProvider.init(this, AppConfig.create(this, mediaSource))
            SensorsAnalytics.init(
                this, RepositoryProvider.coreStore.keyValueStore.getStringOrEmpty("distinct_id")
            )
            registerActivityLifecycleCallbacks(ActivityLifecycleHandler())
            // A session the server let expire asks the user to sign in again.
            ExceptionTransform.registerExpiredCallback {
                startActivity(Intent(this, LoginExpiredAlertActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            // Each sign-in's broadcast syncs the account's settings and sets up its user.
            LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
            INIT_STATE = 2
        }
    }

    override fun onTerminate() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver)
        super.onTerminate()
    }

    fun isMainProcess(): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = manager.runningAppProcesses ?: emptyList()
        val mypid = android.os.Process.myPid()
        for (info in processes) {
            if (info.pid == mypid && packageName == info.processName) {
                return true
            }
        }
        return false
    }

    fun createUnicornOptions(): YSFOptions {
        val options = YSFOptions()
        options.autoTrackUser = false
        options.statusBarNotificationConfig = StatusBarNotificationConfig()
        return options
    }

    /** Opens a link that attribution handed over (AppsFlyer's af_ddl); a blank link is ignored. */
    fun handleDeepLink(link: String, source: String) {
        if (link.isNotBlank()) {
            openDeepLink(Uri.parse(link.trim()), source)
        }
    }

    companion object {
        private const val PREFS = "app_config"
        private const val KEY_MEDIA_SOURCE = "media_source"

        /** 0 before onCreate, 1 while the stores are set up, 2 once the app is ready. */
        @JvmField
        var INIT_STATE = 0

        lateinit var instance: EvbetorApp

        /** Keeps the install's media source; requests carry it from now on. */
        fun saveMediaSource(app: EvbetorApp, source: String) {
            app.getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString(KEY_MEDIA_SOURCE, source).apply()
            AppConfig.MEDIA_SOURCE = source
        }

        /**
         * Hands a OneLink deep link to MainActivity: it is marked ddl_type_onelink (and given the
         * media source when it has none) and posted to [deferredDeeplink].
         */
        fun openDeepLink(uri: Uri, source: String) {
            val builder = uri.buildUpon()
            if (uri.getQueryParameter("ddl_type") == null) {
                builder.appendQueryParameter("ddl_type", "ddl_type_onelink")
            }
            if (source.isNotEmpty() && uri.getQueryParameter("ddl_media_source") == null) {
                builder.appendQueryParameter("ddl_media_source", source)
            }
            instance.deferredDeeplink.postValue(builder.build())
        }
    }
}
