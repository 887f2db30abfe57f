/*
 * Groups static Android helpers for the keyboard, toasts, launcher badges, locale, hashing, date
 * and duration text, file sizes and deletion, dialogs and broadcasts. The only shared state is the
 * toast field, which showToast reads and replaces so each new toast cancels the one before it.
 * Badge setting probes the device through getSystemProperty and getLauncherClassName before
 * choosing a provider call or broadcast. The functions near the end are thin aliases that forward
 * to earlier ones. The date helpers work in the device's default time zone through Calendar and
 * SimpleDateFormat.
 */
package com.evbetor.app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.splash.SplashActivity
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Formatter
import java.util.Locale
import kotlin.math.abs
import app.resources.StringIds

object CommonUtils {
    /**
     * Last toast shown by showToast, kept so the next call can cancel it; null until the first
     * toast.
     */
    var toast: Toast? = null

    @JvmStatic
    fun showOrHideSoftInput(view: View, isShow: Boolean) {
        // Hiding needs only the window token, so any attached view in the window will do; showing
        // targets this view itself.
        val windowToken = view.windowToken
        val ctx = view.context
        // Nullable cast: if the service is missing, both branches do nothing.
        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (isShow) {
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    @JvmStatic
    fun formatCount(count: Int): String {
        // Below 1000 the count is printed as it is with no unit, e.g. 999 gives "999".
        var ret = count.toFloat()
        var unit = ""
        // Thresholds are checked from largest down: 12345 divides by 10000 to 1.2345 and prints as
        // "1.2" with the larger unit, while 1500 gives "1.5" with the smaller unit.
        if (count >= 10000) {
            ret = count / 10000.0f
            unit = "万"
        } else if (count >= 1000) {
            ret = count / 1000.0f
            unit = "千"
        }
        // At most one fraction digit and no forced zeros, so 2000 → 2.0 prints as "2".
        val format = DecimalFormat("####.#")
        val formattedResult = format.format(ret.toDouble())
        return formattedResult.replaceFirst("\\.[0]+$".toRegex(), "") + unit
    }

    @JvmStatic
    fun showToast(context: Context?, text: CharSequence?) {
        // Cancel the previous toast first so only the latest text stays on screen.
        toast?.cancel()
        // The !! throws NullPointerException for a null context; the toast is built from the
        // application context, not the caller's.
        val newToast = Toast.makeText(context!!.applicationContext, text, Toast.LENGTH_SHORT)
        newToast.setText(text)
        newToast.show()
        toast = newToast
    }

    @JvmStatic
    fun getSystemProperty(name: String): String = runCatching {
        val clazz = Class.forName("android.os.SystemProperties")
        val get = clazz.getMethod("get", String::class.java, String::class.java)
        get.invoke(clazz, name, "") as String
    }.onFailure {
        it.message
    }.getOrDefault("")

    @JvmStatic
    fun setBadgeCount(context: Context?, count: Int) {
        // Negative counts and a null context are ignored; zero is passed on to the launcher.
        if (count < 0 || context == null) return
        // Branches are tried in order and only the first match runs, so later conditions,
        // including the system property reads, are evaluated only when earlier ones fail; a device
        // that matches none gets no badge.
        when {
            // 华为徽章
            Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true) ||
                Build.BRAND.equals("HUAWEI", ignoreCase = true) ||
                Build.BRAND.equals("HONOR", ignoreCase = true) -> {
                setHuaweiBadgeCount(context, count)
            }

            // emui 系统
            !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui")) -> {
                setHuaweiBadgeCount(context, count)
            }

            // 三星徽章
            Build.MANUFACTURER.equals("SAMSUNG", ignoreCase = true) ||
                Build.BRAND.equals("SAMSUNG", ignoreCase = true) -> {
                try {
                    val launcherClassName = getLauncherClassName(context)
                    // With no launch activity there is no component to badge, so the whole
                    // function returns without sending anything.
                    if (TextUtils.isEmpty(launcherClassName)) return
                    // The broadcast carries count, package and launcher class; any exception is
                    // only logged.
                    val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
                    intent.putExtra("badge_count", count)
                    intent.putExtra("badge_count_package_name", context.packageName)
                    intent.putExtra("badge_count_class_name", launcherClassName)
                    context.sendBroadcast(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // VIVO 手机
            Build.MANUFACTURER.equals("VIVO", ignoreCase = true) ||
                Build.BRAND.equals("VIVO", ignoreCase = true) ||
                !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version")) -> {
                try {
                    val launcherClassName = getLauncherClassName(context)
                    if (TextUtils.isEmpty(launcherClassName)) return
                    val intent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
                    intent.putExtra("packageName", context.packageName)
                    intent.putExtra("className", launcherClassName)
                    intent.putExtra("notificationNum", count)
                    context.sendBroadcast(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // 联想手机
            Build.MANUFACTURER.equals("LENOVO", ignoreCase = true) ||
                Build.BRAND.equals("LENOVO", ignoreCase = true) ||
                Build.BRAND.equals("ZUK", ignoreCase = true) -> {
                try {
                    // Needs no launcher class: the count goes straight to a content provider call,
                    // with the shortcut id list set to null.
                    val localBundle = Bundle()
                    localBundle.putStringArrayList("app_shortcut_custom_id", null)
                    localBundle.putInt("app_badge_count", count)
                    val localUri = Uri.parse("content://com.android.badge/badge")
                    context.contentResolver.call(localUri, "setAppBadgeCount", null, localBundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
            }
        }
    }

    /**
     * 设置华为桌面图标右上角的消息数
     *
     * @param count 数字
     * @return true成功，false失败
     */
    @JvmStatic
    fun setHuaweiBadgeCount(context: Context, count: Int): Boolean {
        // True once the provider call returns without throwing; false when there is no launch
        // activity or when any exception occurs.
        return try {
            val launcherClassName = getLauncherClassName(context)
            if (TextUtils.isEmpty(launcherClassName)) return false
            val bundle = Bundle()
            bundle.putString("package", context.packageName)
            bundle.putString("class", launcherClassName)
            bundle.putInt("badgenumber", count)
            val contentResolver = context.contentResolver
            val uri = Uri.parse("content://com.huawei.android.launcher.settings/badge/")
            val methodName = "change_badge"
            contentResolver.call(uri, methodName, null, bundle)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 获取应用程序的启动入口Activity
     */
    @JvmStatic
    fun getLauncherClassName(context: Context): String {
        // Class name of the package's launch activity, or "" when the package has no launch
        // intent; callers read "" as "cannot badge".
        val launchIntentForPackage = context.packageManager.getLaunchIntentForPackage(context.packageName)
        return launchIntentForPackage?.component?.className ?: ""
    }

    @JvmStatic
    fun getAppLocale(): Locale {
            // The script subtag decides first, so zh-Hant in any region gives the traditional
            // locale; without a script the country decides, e.g. zh_TW gives traditional and zh_CN
            // simplified, and any other locale is returned unchanged.
            val country = Locale.getDefault().country
            return when (Locale.getDefault().script.lowercase()) {
                "hans" -> Locale.SIMPLIFIED_CHINESE
                "hant" -> Locale.TRADITIONAL_CHINESE
                else -> when (country) {
                    "HK", "TW", "MO" -> Locale.TRADITIONAL_CHINESE
                    "CN", "SG", "MY" -> Locale.SIMPLIFIED_CHINESE
                    else -> Locale.getDefault()
                }
            }
        }

    /**
     * md5摘要
     */
    @JvmStatic
    fun md5(ss: String): String? {
        return try {
            // Returns null only if the runtime lacks MD5; the input is encoded with Kotlin's
            // default UTF-8.
            val digest = MessageDigest.getInstance("MD5")
            digest.update(ss.toByteArray())
            val messageDigest = digest.digest()
            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest) {
                // Masking to 0..255 keeps negative bytes from printing as ffffffxx, and single
                // digits are padded, so byte 0x0a gives "0a" and the result is always 32 lowercase
                // hex characters.
                val h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                if (h.length == 1) {
                    hexString.append("0").append(h)
                } else {
                    hexString.append(h)
                }
            }
            hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 时间戳转换成字符窜
     */
    @JvmStatic
    fun formatRelativeTime(context: Context, time: Long): String? {
        val cur = System.currentTimeMillis()

        // Elapsed whole seconds; a time in the future gives a negative delta, which falls into the
        // first branch.
        val delta = (cur - time) / 1000
        // E.g. 5400 s ago: 5400/60 = 90 is not under 60, but 5400/3600 = 1 is under 24, so the
        // hour string is formatted with 1. Integer division truncates at every step.
        if (delta < 60) {
            return context.getString(StringIds.comm_date_format_latest)
        } else if (delta / 60 < 60) {
            return String.format(context.getString(StringIds.comm_date_format_minutes), delta / 60)
        } else if (delta / 3600 < 24) {
            return String.format(context.getString(StringIds.comm_date_format_hours), delta / 3600)
        } else if (delta / (3600 * 24) < 7) {
            return String.format(context.getString(StringIds.comm_date_format_days), delta / (3600 * 24))
        } else if (delta / (3600 * 24) < 30) {
            return String.format(context.getString(StringIds.comm_date_format_weeks), delta / (3600 * 24) / 7)
        } else if (delta / (3600 * 24) / 30 < 12) {
            return String.format(context.getString(StringIds.comm_date_format_months), delta / (3600 * 24) / 30)
        } else {
            return String.format(context.getString(StringIds.comm_date_format_years), delta / (3600 * 24) / 30 / 12)
        }
    }

    /**
     * 获取当天开始时间点
     */
    @JvmStatic
    fun getStartOfDay(time: Long): Long {
        // Formatting to date only and parsing back drops the time of day, giving midnight of that
        // date in the default time zone, e.g. 15:30 → 00:00 the same day; returns 0 if parsing
        // fails.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val dateString = format.format(Date(time))
        return try {
            format.parse(dateString).time
        } catch (e: ParseException) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * 打开应用商城
     */
    @JvmStatic
    fun openAppMarket(context: Context, appId: String, targetMarket: String?) {
        // An empty appId opens nothing.
        if (TextUtils.isEmpty(appId)) return
        try {
            val uri = Uri.parse("market://details?id=$appId")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // With a target package only that store app may handle the intent; without one the
            // system picks a handler.
            if (!TextUtils.isEmpty(targetMarket)) intent.setPackage(targetMarket)
            // Starting an activity from a context that is not an activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            // 指定的商城打不开时，不指定商城再试一次
            if (!TextUtils.isEmpty(targetMarket)) {
                // The retry passes an empty market, so setPackage is skipped and a second failure
                // ends in the catch without recursing again; failures with no target market are
                // dropped silently.
                openAppMarket(context, appId, "")
            }
        }
    }

    /**
     * 全屏沉浸式 ui 设置
     */
    @JvmStatic
    fun setFullScreenUi(v: View) {
        // Flags are OR-ed onto the current ones, so flags already set stay set. The layout flags
        // let content draw behind the bars, the hide flags hide them, and sticky immersion lets a
        // swipe show the bars briefly without clearing the flags.
        var uiOption = v.systemUiVisibility
        uiOption = uiOption or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        uiOption = uiOption or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        uiOption = uiOption or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        uiOption = uiOption or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        uiOption = uiOption or View.SYSTEM_UI_FLAG_FULLSCREEN
        uiOption = uiOption or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        v.systemUiVisibility = uiOption
    }

    /**
     * 是否同一年
     */
    @JvmStatic
    fun isSameYear(time: Long): Boolean {
        // Compares the calendar year of time with the current year in the default time zone; any
        // time in the same year counts, past or future.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val year = calendar.get(Calendar.YEAR)
        calendar.timeInMillis = System.currentTimeMillis()
        return year == calendar.get(Calendar.YEAR)
    }

    /**
     * is same day
     */
    @JvmStatic
    fun isSameDay(time1: Long, time2: Long): Boolean {
        // Times 24 h or more apart are never the same day, and within that window two different
        // dates always differ in day-of-month (e.g. the 31st and the 1st), so comparing
        // DAY_OF_MONTH alone is enough.
        if (abs(time1 - time2) >= 86400000L) {
            return false
        }
        val date1 = Calendar.getInstance(Locale.CHINA)
        date1.timeInMillis = time1
        val date2 = Calendar.getInstance(Locale.CHINA)
        date2.timeInMillis = time2
        val day1 = date1.get(Calendar.DAY_OF_MONTH)
        val day2 = date2.get(Calendar.DAY_OF_MONTH)
        return day1 == day2
    }

    /**
     * 是否为今天
     */
    @JvmStatic
    fun isToday(time: Long): Boolean {
        // Year, month and day must all equal today's in the default time zone; the locale only
        // picks the calendar's rules.
        val calendar = Calendar.getInstance(Locale.CHINA)
        calendar.timeInMillis = time
        val year = calendar.get(Calendar.YEAR)
        val month = calendar[Calendar.MONTH]
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.timeInMillis = System.currentTimeMillis()
        return year == calendar.get(Calendar.YEAR) &&
            month == calendar[Calendar.MONTH] &&
            day == calendar.get(Calendar.DAY_OF_MONTH)
    }

    @JvmStatic
    fun calculateSize(file: File): Long {
        // Directories sum their children recursively; if the listing is null, the directory's own
        // length is returned instead.
        if (file.isDirectory) {
            file.listFiles()?.let {
                return it.map { f -> calculateSize(f) }.sum()
            }
        }
        return file.length()
    }

    /**
     * 转为文件体积字符串可读格式
     *
     * @param rawSize 原始文件大小
     */
    @JvmStatic
    fun formatFileSize(rawSize: Long): String {
        // Only the largest non-zero binary unit is shown, truncated: 1610612736 bytes → "1GB",
        // 1536 → "1KB", and anything under 1024 → "0KB".
        val gigaBytes = (rawSize / 1073741824L).toInt()
        val megaBytes = (rawSize % 1073741824L / 1048576L).toInt()
        val kiloBytes = (rawSize % 1048576L / 1024L).toInt()
        return when {
            gigaBytes != 0 -> "${gigaBytes}GB"
            megaBytes != 0 -> "${megaBytes}MB"
            kiloBytes != 0 -> "${kiloBytes}KB"
            else -> "0KB"
        }
    }

    @JvmStatic
    fun showConfirmDialog(context: Context, title: String, onconfirm: Runnable) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        // The cancel button has no listener, so it only dismisses; the confirm button hands
        // onconfirm to DialogClickListener.
        builder.setNegativeButton(context.getString(R.string.cancel), null)
        builder.setPositiveButton(context.getString(R.string.confirm), DialogClickListener(onconfirm))
        builder.create().show()
    }

    @JvmStatic
    fun isEqual(a: Any?, b: Any?): Boolean = a == b

    @JvmStatic
    fun markIntroCompleted(launcherActivity: SplashActivity) {
        // Records the flag only for a real launcher start; the stored value 2 marks it done, so
        // later calls return at once.
        val prefs = launcherActivity.getSharedPreferences("app.intro.checker", Context.MODE_PRIVATE)
        if (prefs.getInt("startNeedIntro", 0) == 2) {
            return
        }
        val intent = launcherActivity.intent ?: return
        val action = intent.action
        // The action must be MAIN with a launcher or leanback launcher category; the Unit branches
        // fall through to the write, while the others leave prefs unchanged.
        when {
            Intent.ACTION_MAIN != action -> return
            intent.hasCategory(Intent.CATEGORY_LAUNCHER) -> Unit
            intent.hasCategory(Intent.CATEGORY_LEANBACK_LAUNCHER) -> Unit
            else -> return
        }
        // apply() writes to disk asynchronously.
        prefs.edit().putInt("startNeedIntro", 2).apply()
    }

    @JvmStatic
    fun removeEmail(email: String): String = email.replace(
        Regex("([a-zA-Z0-9\\-_]{1,256}@)([a-zA-Z0-9][a-zA-Z0-9\\-_]{0,64})(\\.[a-zA-Z0-9][a-zA-Z0-9\\-_]{0,25})"),
        { "" },
    )

    @JvmStatic
    fun getVersionName(context: Context): String? {
        // Null when the package is not found.
        val packageManager = context.packageManager
        try {
            val packageInfo = packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
            return packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return null
        }
    }

    @JvmStatic
    fun formatPrice(price: Float, currencyCode: String?): String {
        val currency = when {
            // A missing, blank or USD code gives "US$"; other codes are prefixed as they are. The
            // price prints through Float.toString, e.g. (9.5f, null) → "US$9.5" and 10f →
            // "US$10.0".
            currencyCode == null || currencyCode.trim().isEmpty() || currencyCode == "USD" -> "US$"
            currencyCode == "CNY" -> "CN¥"
            else -> currencyCode
        }
        return "$currency$price"
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int {
        // Uses the system display metrics rather than a context's, and rounds the result; at
        // density 2.0, 16 dp → 32 px.
        val metrics = Resources.getSystem().displayMetrics
        return Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                metrics,
            ),
        )
    }

    /**
     * 发送用户登录广播
     *
     * @param context Context
     */
    @JvmStatic
    fun sendUserLoginBroadcast(context: Context) {
        val intent = Intent("elritix.intent.action.USER_LOGIN")
        intent.setPackage(context.packageName)
        // Sent through LocalBroadcastManager, so only receivers registered with it in this process
        // get the event.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    @JvmStatic
    fun deleteRecursively(file: File): Boolean {
        // A missing path counts as deleted. A regular file passed here returns false and is not
        // deleted; only directories are removed.
        if (!file.exists()) return true
        if (!file.isDirectory) {
            return false
        } else {
            // Stops at the first child that fails, leaving the rest in place; entries that are
            // neither file nor directory are skipped, and a null listing goes straight to deleting
            // the directory.
            file.listFiles()?.forEach {
                if (it.isFile) {
                    if (!it.delete()) return false
                } else if (it.isDirectory) {
                    if (!deleteRecursively(it)) return false
                }
            }
        }
        // The directory itself goes last, and this fails if anything is still inside it.
        return file.delete()
    }

    @JvmStatic
    fun <T> indexOfMatch(list: List<T>, predicate: (T) -> Boolean): Int {
        // First index whose element matches, or -1 when none do or the list is empty.
        val size = list.size
        for (i in 0 until size) {
            if (predicate(list[i])) return i
        }
        return -1
    }

    /**
     * 根据秒数换算为天、时、分、秒
     */
    @JvmStatic
    fun formatDuration(secondsTotal: Long): String {
        var secondsRemaining = secondsTotal
        var day: Int = 0
        var hour: Long = 0L
        var minute: Long = 0L
        // Days, hours and minutes are taken off in turn so each later part stays below its unit:
        // 90061 s → 1 day, then 3661 → 1 h, then 61 → 1 min and 1 s, printed as "01天01:01:01".
        if (secondsRemaining >= 86400L) {
            day = (secondsRemaining / 86400L).toInt()
            secondsRemaining -= (86400 * day).toLong()
        }
        if (secondsRemaining >= 3600L) {
            hour = secondsRemaining / 3600L
            secondsRemaining -= (hour * 3600L)
        }
        if (secondsRemaining >= 60L) {
            minute = secondsRemaining / 60L
            secondsRemaining -= (minute * 60L)
        }

        val builder = StringBuilder(11)
        // Each field is zero-padded to at least two digits; a day count over 99 just makes the
        // string longer.
        val stringFormatter = Formatter(builder).format("%1\$02d天%2\$02d:%3\$02d:%4\$02d", day, hour, minute, secondsRemaining)
        val ret = stringFormatter.toString()
        stringFormatter.close()
        return ret
    }

    /**
     * 时间戳转换成具体时间
     */
    @JvmStatic
    fun formatDate(time: Long, patern: String): String {
        // The pattern comes from the caller, the locale and time zone from the device.
        val format = SimpleDateFormat(patern, Locale.getDefault())
        return format.format(Date(time))
    }

    @JvmStatic
    fun formatDateTime(time: Long, patern: String): String {
        val locale = Locale.getDefault()
        val sdf = SimpleDateFormat(patern, locale)
        // Gives the same result as formatDate; the Calendar only turns the millis into a Date.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return sdf.format(calendar.time)
    }

    /**
     * Forwards to showToast, so it shares the toast field and replaces any toast still on screen.
     */
    @JvmStatic
    fun toast(context: Context, text: CharSequence) = showToast(context, text)

    /**
     * The md5 digest, or "" when the digest is not available.
     */
    @JvmStatic
    fun getMD5(s: String): String = md5(s) ?: ""

    /**
     * Same result as isEqual.
     */
    @JvmStatic
    fun isEquals(a: Any?, b: Any?): Boolean = isEqual(a, b)

    /**
     * The text with each e-mail address masked for sharing: name@example.com gives name@***.com.
     */
    @JvmStatic
    fun maskEmail(text: String): String = AndroidShareUtils.removeEmail(text)

    /**
     * Same result as formatDateTime and formatDate.
     */
    @JvmStatic
    fun formatDatetime(time: Long, patern: String): String = formatDateTime(time, patern)
}
