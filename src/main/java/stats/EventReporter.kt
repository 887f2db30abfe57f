package stats

import android.content.Context
import app.device.DeviceIdHelper

/** Reports an attribution event (code and value) with this device's id. */
object EventReporter {

    @JvmStatic
    fun report(context: Context, code: String, value: String) = DeviceIdHelper.reportEvent(context, code, value)
}
