package storage

import android.content.Context
import androidx.room.Room
import com.elritix.data.database.AppDatabase

/**
 * Opens the app's database once, on first use.
 */
class DatabaseHolder(context: Context) {

    private val appContext = context.applicationContext ?: context

    val appDatabase: AppDatabase by lazy {
        Room.databaseBuilder(appContext, AppDatabase::class.java, appContext.packageName + ".db")
            .build()
    }

    // The same database under the names the repositories use.
    val instance: AppDatabase
        get() = appDatabase

    val database: AppDatabase
        get() = appDatabase

    val db: AppDatabase
        get() = appDatabase
}
