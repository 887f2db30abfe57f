package source

import android.content.Context
import androidx.room.Room
import com.elritix.data.search.database.AppDataBase

/** The search store's local side: the search history database, opened on first use. */
class SearchLocalSource(context: Context) {

    private val appContext = context.applicationContext ?: context

    val database: AppDataBase by lazy {
        Room.databaseBuilder(appContext, AppDataBase::class.java, appContext.packageName + ".search.db").build()
    }
}
