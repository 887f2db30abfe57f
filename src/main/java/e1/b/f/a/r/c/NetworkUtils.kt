package e1.b.f.a.r.c

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    /** True when a default network is up; a null context counts as no network. */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val cm = context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = cm?.activeNetworkInfo
        return info != null && info.isConnected
    }
}
