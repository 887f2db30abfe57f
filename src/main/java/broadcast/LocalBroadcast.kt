package broadcast

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** The app-local broadcast manager. */
object LocalBroadcast {
    @JvmStatic
    fun getInstance(context: Context): LocalBroadcastManager = LocalBroadcastManager.getInstance(context)
}
