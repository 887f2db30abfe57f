/*
 * Registered as application-wide activity callbacks, this styles the status bar as each activity
 * starts and asks an activity to show its "APP" page dialogs when it returns to the foreground. It
 * keeps two pieces of shared state across all activities: the last resumed activity and the time
 * of the last pause.
 */
package com.lanmevia.i18n.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.util.ErrorMessages

class ActivityLifecycleHandler : Application.ActivityLifecycleCallbacks {

    private var currentActivity: Activity? = null
    private var pausedAtMillis = 0L

    override fun onActivityPaused(activity: Activity) {
        pausedAtMillis = System.currentTimeMillis()
    }

    override fun onActivityResumed(activity: Activity) {
        // Dialogs show only when the same activity resumes more than 100 ms after a pause. For
        // example, a pause at 1000 ms and a resume at 1050 ms gives 50 ms, so nothing shows. A
        // different activity is only recorded.
        if (currentActivity == activity && System.currentTimeMillis() - pausedAtMillis > 100L) {
            if (activity is Tagged) {
                (activity as BaseActivity).showPageDialogs("APP")
            }
        }
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        // This reads windowTranslucentStatus from the activity's theme, defaulting to false. The
        // typed array must be recycled once the value is read.
        val attr = activity.theme
            .obtainStyledAttributes(intArrayOf(android.R.attr.windowTranslucentStatus))
        val isTranslucent = attr.getBoolean(0, false)
        attr.recycle()
        if (isTranslucent) {
            ErrorMessages.setTranslucentStatus(activity.window)
        }

        if (activity.resources.getBoolean(R.bool.app_theme_light)) {
            ErrorMessages.setStatusBarLightMode(activity.window, true)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
