/*
 * Handles a user-login broadcast by refreshing user settings, marking the session as logged in,
 * queuing background work that clears and reloads action-dialog data, and pushing the current
 * user's profile into the Unicorn SDK. Everything runs synchronously in onReceive except the
 * queued work, which WorkManager runs later.
 */
package com.evbetor.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.evbetor.app.data.work.actiondialog.ActionDialogWorker
import com.evbetor.app.data.work.actiondialog.ClearUserActionDialogDataWorker
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo
import lib.app.core.feature.login.LoginStateHelper
import lib.app.core.feature.settings.UserSettings
import org.json.JSONObject

class UserLoginReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        println("-------------------------- user login ----------------------------")

        // The settings calls run in this fixed order, and then the channel-specific preferences
        // are applied on top of them.
        UserSettings.syncPreferences()
        UserSettings.loadPreferences()
        UserSettings.refreshPreferences()
        UserSettings.updatePreferences()
        if ("google" == "google") {
            UserSettings.applyGoogleChannelPreferences()
        } else {
            UserSettings.applyOtherChannelPreferences()
        }
        LoginStateHelper.setLoggedIn(true)

        // Only ClearUserActionDialogDataWorker gets input data, clear_all=true.
        // ActionDialogWorker's request carries none. The two requests are enqueued separately
        // rather than chained, so WorkManager gives no ordering between them.
        val workManager = WorkManager.getInstance(context.applicationContext)
        val clearActionDialogDataRequest =
            OneTimeWorkRequest.Builder(ClearUserActionDialogDataWorker::class.java)
                .setInputData(
                    Data.Builder().putBoolean("clear_all", true).build()
                ).build()
        workManager.enqueue(clearActionDialogDataRequest)
        val actionDialogData =
            OneTimeWorkRequest.Builder(ActionDialogWorker::class.java).build()
        WorkManager.getInstance(context.applicationContext).enqueue(actionDialogData)

        // This block runs only when a current user exists. With none, the Unicorn session is left
        // as it was, neither logged out nor updated.
        RepositoryProvider.currentUser()?.let { userInfo ->
            //设置七鱼用户信息
            Unicorn.logout() //先登出
            // The profile object is filled with data and userId before setUserInfo receives it.
            val ysfUserInfo = YSFUserInfo()
            // The data is a JSON array built by string interpolation, name and avatar escaped with
            // JSONObject.quote; trimIndent only strips the indentation shared by the template lines.
            ysfUserInfo.data = """
            [{"key":"real_name", "value": ${JSONObject.quote(userInfo.nick)}},
            {"key":"avatar", "value": ${JSONObject.quote(userInfo.avatar)}},
            {"index": 0, "key":"UID", "label": "用户ID", "value": "${userInfo.id}"},
            {"index": 1, "key":"version", "label": "应用版本", "value": "${CommonUtils.getVersionName(context)}"}]
        """.trimIndent()

            // The id comes from RepositoryProvider.currentUserId(), not from userInfo.
            ysfUserInfo.userId = RepositoryProvider.currentUserId().toString()
            Unicorn.setUserInfo(ysfUserInfo)
        }
    }
}
