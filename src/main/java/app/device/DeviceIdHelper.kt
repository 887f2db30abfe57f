package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import android.provider.Settings
import com.telrezo.app.analytics.SensorsAnalytics
import java.io.File
import java.util.UUID
import org.json.JSONObject

/**
 * Ids of this install and device. The install id is a random UUID kept in preferences; the device id
 * is ANDROID_ID, or the install id where the platform gives none (or the id some old devices share).
 */
object DeviceIdHelper {
    private const val PREFS = "app.device.ids"
    private const val KEY_INSTALL_ID = "install_id"
    private const val SHARED_ANDROID_ID = "9774d56d682e549c"

    @Volatile
    private var installId: String? = null

    @Volatile
    private var deviceId: String? = null

    /** Root of shared storage; the app's own folders (such as "hai/cache") sit below it. */
    val storageRoot: File
        get() = Environment.getExternalStorageDirectory()

    /** Reads (or creates) both ids once, so later callers on the main thread find them ready. */
    fun initialize(context: Context) {
        getInstallId(context)
        getDeviceId(context)
    }

    @Synchronized
    fun getInstallId(context: Context): String {
        installId?.let { return it }
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        var id = prefs.getString(KEY_INSTALL_ID, null)
        if (id.isNullOrEmpty()) {
            id = UUID.randomUUID().toString()
            prefs.edit().putString(KEY_INSTALL_ID, id).apply()
        }
        installId = id
        return id
    }

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        deviceId?.let { return it }
        val androidId = Settings.Secure.getString(
            context.applicationContext.contentResolver, Settings.Secure.ANDROID_ID
        )
        val id = if (androidId.isNullOrBlank() || androidId == SHARED_ANDROID_ID) {
            getInstallId(context)
        } else {
            androidId
        }
        deviceId = id
        return id
    }

    /**
     * Reports an attribution event (for example "13000" when a deferred Google link arrives) with
     * its value and this device's id.
     */
    fun reportEvent(context: Context, code: String, value: String) {
        val properties = JSONObject()
        properties.put("event_code", code)
        properties.put("event_value", value)
        properties.put("device_id", getDeviceId(context))
        SensorsAnalytics.track("app_event", properties)
    }
}
