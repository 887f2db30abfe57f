package config

import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import app.device.DeviceIdHelper
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.ChannelConfig
import java.util.Locale
import java.util.TimeZone

/**
 * The values every request carries in its headers. EvbetorApp builds one at start with [create];
 * RepositoryProvider reads the first five components in order, HeaderInterceptor the companion copies.
 */
data class AppConfig(
    val ua: String,
    val deviceId: String,
    val lang: String,
    val timezone: String,
    val operatorInfo: String
) {
    companion object {
        var UA = ""
        var DEVICE_ID = ""
        var LANG = ""
        var TIMEZONE = ""
        var OPERATOR_INFO = ""
        var APP_VERSION = ""
        var FC = ""
        var MEDIA_SOURCE = ""
        var BUILD_CHANNEL = ""

        /**
         * Reads the device, locale and package values and keeps a copy of each in the companion.
         * The language follows the one BaseConfigActivity shows: simplified Chinese, else traditional.
         */
        fun create(context: Context, mediaSource: String): AppConfig {
            APP_VERSION = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
            UA = System.getProperty("http.agent").orEmpty()
            DEVICE_ID = DeviceIdHelper.getDeviceId(context)
            LANG = if (CommonUtils.getAppLocale() == Locale.SIMPLIFIED_CHINESE) "zh-CN" else "zh-TW"
            TIMEZONE = TimeZone.getDefault().id
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            OPERATOR_INFO = telephony?.networkOperatorName.orEmpty()
            FC = ChannelConfig.channels[0]
            BUILD_CHANNEL = "1"
            MEDIA_SOURCE = mediaSource
            return AppConfig(UA, DEVICE_ID, LANG, TIMEZONE, OPERATOR_INFO)
        }
    }
}
