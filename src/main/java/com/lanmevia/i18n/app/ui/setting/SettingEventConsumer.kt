/*
 * Handles settings-screen events. The kind picks the action and the type the value is cast to, and
 * a value of another type throws ClassCastException. The update check is split across kinds: kind
 * 0 publishes a loading Resource and then the check's result on viewModel.updateSubject, kind 6
 * shows the progress view, and kinds 2 and 3 take a Resource, one hiding the progress view and the
 * other turning the result into a dialog or toast. Cache clearing is split the same way: kind 1
 * and the default kind ask for confirmation and hand off to CacheClearRunnable, while kinds 4, 5
 * and 7 update the size labels.
 */
package com.lanmevia.i18n.app.ui.setting

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.SuccessState
import com.evbetor.app.data.Preferences
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.NormalDialog
import app.model.AppVersionNew
import io.reactivex.functions.Consumer

class SettingEventConsumer(val activity: SettingActivity, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any,) {
        when (kind) {
            0 -> {
                value as Unit
                val viewModel = activity.viewModel
                // Publishes the loading state, then requests the latest version info
                viewModel.updateSubject.onNext(Resource(LoadingState, null))
                val request = viewModel.repository.checkUpdateNew()
                // A failed check becomes an error Resource, so the result stream always gets one
                // answer.
                val mapped = request.map<Resource<*>> { Resource(SuccessState, it) }
                val withFallback = mapped.onErrorReturn { Resource<Any>(ErrorState(it), null) }
                viewModel.addDisposable(
                    withFallback.doOnSuccess { viewModel.updateSubject.onNext(it) }.subscribe())
            }
            1 -> {
                value as Unit
                // Confirming runs CacheClearRunnable kind 1, which runs CacheTask on filesDir and
                // then resets the book size label through kind 5.
                CommonUtils.showConfirmDialog(activity, "确定要删除所有已缓存的书籍和章节数据吗？", CacheClearRunnable(activity, 1))
            }
            2 -> {
                value as Resource<*>
                activity.checkUpdateProgress.visibility = View.GONE
            }
            3 -> {
                value as Resource<*>
                // A LoadingState Resource falls through both checks and shows nothing.
                if (value.state is SuccessState) {
                    val appVersionNew: AppVersionNew =
                        value.data as AppVersionNew
                    val newVersionCode = appVersionNew.versionCode
                    val packageManager = activity.packageManager
                    // 128 is PackageManager.GET_META_DATA
                    val versionCode: Int = try {
                        // If the package lookup fails, the installed code counts as 0, so any
                        // server versionCode above 0 is offered.
                        packageManager.getPackageInfo(activity.packageName, 128).versionCode
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        0
                    }
                    // An updateVersion of 1 offers the update even when newVersionCode is not
                    // higher than the installed one.
                    if (newVersionCode > versionCode || 1 == appVersionNew.updateVersion) {
                        // A forcedUpdate of 0 gets a dismissible dialog. Any other value gets one
                        // that can't be cancelled, whose negative button opens the home page.
                        if (0 == appVersionNew.forcedUpdate) {
                            val dialog = NormalDialog()
                            val bundle = Bundle()
                            bundle.putString("dia_title", activity.getString(R.string.version_dia_title))
                            bundle.putString("dia_desc", activity.getString(R.string.version_dia_desc))
                            bundle.putString("dia_negative", activity.getString(R.string.version_dia_negative))
                            bundle.putString("dia_positive", activity.getString(R.string.version_dia_positive))
                            bundle.putBoolean("dia_dismiss", true)
                            dialog.arguments = bundle
                            dialog.onPositiveClick = SettingUpdateFunction(activity, appVersionNew, 1)
                            dialog.showDialog(activity.supportFragmentManager)
                            // The check time is stored only on this optional path, not when the
                            // forced dialog is shown.
                            Preferences.mPreferences2.edit().putLong("version_check_time", System.currentTimeMillis()).apply()
                        } else {
                            val dialog = NormalDialog()
                            val bundle = Bundle()
                            bundle.putString("dia_title", activity.getString(R.string.version_dia_title))
                            bundle.putString("dia_desc", activity.getString(R.string.version_dia_desc_forced))
                            bundle.putString("dia_negative", activity.getString(R.string.version_dia_negative_forced))
                            bundle.putString("dia_positive", activity.getString(R.string.version_dia_positive))
                            bundle.putBoolean("dia_dismiss", false)
                            dialog.arguments = bundle
                            dialog.onNegativeClick = OpenHomeAction(activity)
                            dialog.onPositiveClick = SettingUpdateFunction(activity, appVersionNew, 0)
                            // Turning off cancel keeps back presses and outside touches from
                            // closing the forced dialog, leaving only its two buttons.
                            dialog.isCancelable = false
                            dialog.showDialog(activity.supportFragmentManager)
                        }
                    } else {
                        CommonUtils.showToast(activity, activity.getString(R.string.setting_up_to_date))
                    }
                } else if (value.state is ErrorState) {
                    // An ErrorState shows a failure toast; the error itself is not displayed.
                    CommonUtils.showToast(activity.applicationContext, activity.getString(R.string.setting_up_to_date_error))
                }
            }
            4 -> {
                value as String
                activity.bookCacheSizeView.text = value
            }
            5 -> {
                value as Boolean
                // The Boolean is only cast, and the label is reset to 0KB for any result, as the
                // last step after the book-data clear.
                activity.bookCacheSizeView.text = "0KB"
            }
            6 -> {
                value as Unit
                activity.checkUpdateProgress.visibility = View.VISIBLE
            }
            7 -> {
                value as String
                activity.imageCacheSizeView.text = value
            }
            8 -> {
                value as Unit
                activity.startActivity(Intent(activity, SubscribeSettingActivity::class.java))
            }
            9 -> {
                value as Unit
                activity.bottomDialog.show()
            }
            10 -> {
                value as Unit
                activity.startActivity(Intent(activity, AboutActivity::class.java))
            }
            else -> {
                value as Unit
                // The default branch covers every kind above 10. Confirming runs
                // CacheClearRunnable kind 0, the image cache clear.
                CommonUtils.showConfirmDialog(activity, activity.getString(R.string
                    .dialog_text_clear_cache), CacheClearRunnable(activity, 0))
            }
        }
    }
}
