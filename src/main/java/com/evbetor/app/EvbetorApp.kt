/*
 * Application class whose onCreate sets up every SDK and global handler, but only in the app's
 * main process. isMainProcess decides this, so extra processes of the same package skip all setup.
 * The steps run in a fixed order: initFirebaseMessaging assigns the shared Preferences stores
 * early, and StackTraceHandler is first touched at the moment it replaces the default
 * uncaught-exception handler. Later steps register the main-looper scheduler functions, the error
 * consumer and the activity lifecycle callbacks.
 */
package com.evbetor.app

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.evbetor.app.config.base.AppConfig
import com.evbetor.app.customerservice.CustomerServiceImageLoader
import com.evbetor.app.data.Preferences
import com.evbetor.app.data.track.AnalyticsTracker
import com.evbetor.app.data.track.TrackerCallback
import com.evbetor.app.injection.ServiceLocator
import com.evbetor.app.ui.authorization.LoginExpiredAlertActivity
import com.qiyukf.unicorn.api.StatusBarNotificationConfig
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFOptions
import com.shared.analytics.Analytics
import com.lanmevia.i18n.app.R
import h.p.d.a.a.e
import h.p.d.a.a.o
import h.p.d.a.a.q
import h.p.d.a.a.s
import q0.t.b

class EvbetorApp : b() {
    override fun onCreate() {
        super.onCreate()
        // Other processes of this package also create this Application, so this check keeps their
        // startup free of SDK and handler setup.
        if (isMainProcess()) {
            Unicorn.init(this, "", createUnicornOptions(), CustomerServiceImageLoader(this))
            // Runs before the later steps because it also assigns both Preferences stores, which
            // FcmTokenListener and MainActivity read later.
            initFirebaseMessaging()
            initDebugLog()
            AppConfig.init(this)
            ServiceLocator.init(this)
            ServiceLocator.setLoginExpiredListener {
                // NEW_TASK is needed because this starts an activity from the Application context
                // rather than from an Activity.
                startActivity(
                    Intent(this, LoginExpiredAlertActivity::class.java).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                )
            }
            h.h.a.a.f.a(this)
            h.h.a.a.f.b().a(TrackerCallback())
            initReporting()
            AnalyticsTracker.onAppCreate()
            // This is StackTraceHandler's first use, so it captures the handler that was the
            // default before this call, and can forward crashes to it.
            Thread.setDefaultUncaughtExceptionHandler(StackTraceHandler)
            w0.c.b0.b.a.a(MainThreadScheduler)
            w0.c.b0.b.a.b(MainThreadMapper)
            w0.c.b0.b.a.a(IgnoreErrorConsumer)
            v0.a.a.a.a.a(this)
            initHttpClient()
            registerActivityLifecycleCallbacks(AppLifecycleCallbacks())
        }
    }

    /**
     * True only if a running process entry has both this pid and the package name; a null process
     * list gives false.
     */
    fun isMainProcess(): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = manager.runningAppProcesses ?: emptyList()
        val mainProcessName = packageName
        val mypid = android.os.Process.myPid()
        for (info in processes) {
            if (info.pid == mypid && mainProcessName == info.processName) {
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

    fun initFirebaseMessaging() {
        FirebaseMessaging.a().a("all")
        FirebaseMessaging.a().b("debug")
        Preferences.mPreferences = getSharedPreferences("global_pref", MODE_PRIVATE)
        Preferences.mPreferences2 = getSharedPreferences("global_pref_2", MODE_PRIVATE)
        val token = Preferences.mPreferences.getString("fcm_token", "")
        // A token is requested only when none is stored yet; FcmTokenListener then saves it under
        // the same key.
        if (token.isNullOrEmpty()) {
            FirebaseInstanceId.m().b().a(FcmTokenListener)
        }
    }

    fun initReporting() {
        Analytics.init(
            this,
            getString(R.string.analysis_name),
            AppConfig.CHANNEL,
            "https://report.example:8088/log",
            "HrxsApp/Android"
        )
    }

    /**
     * 配置并初始化第三方 SDK
     */
    fun initHttpClient() {
        val ds = s.b(this)
            .a(e(3))
            .a(q("", ""))
            .a(false)
        o.b(ds.a())
    }

    fun initDebugLog() {
        h.n.a.e.a(NoOpInterceptor())
    }
}
