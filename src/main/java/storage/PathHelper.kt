package storage

import com.lanmevia.i18n.app.EvbetorApp

/** Folders the app keeps its own files in. */
object PathHelper {
    /** The app's data cache folder, which settings empties along with the image cache. */
    @JvmStatic
    fun getDataCachePath(): String = EvbetorApp.instance.cacheDir.path
}
