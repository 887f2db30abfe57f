package app.util

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import app.ads.AdsConfigEntity

/**
 * The rows of ads_config. AppDatabase_Impl sets the database, the insertion adapter and the
 * statement that deletes a user's rows.
 */
class AdsConfigDao {

    lateinit var database: RoomDatabase

    var insertionAdapter: Any? = null

    var deleteStatement8: Any? = null

    /*
     * The optimiser merged the resources_archive entry of app.manifest.PackageManifest into this
     * class: PackageManifest.parse fills these three from the archive's JSON object.
     */
    @JvmField var url: String? = null

    @JvmField var md5: String? = null

    /** The archive's map as (key, value) android.util.Pair entries; null when it has none. */
    @JvmField var map: List<*>? = null

    val db: RoomDatabase
        get() = database

    /** Deletes the rows of the user bound to its one argument. */
    val deleteStatement: SharedSQLiteStatement
        get() = deleteStatement8 as SharedSQLiteStatement

    fun findByUserId(userId: Int): List<AdsConfigEntity> {
        database.assertNotSuspendingTransaction()
        val cursor = database.query("SELECT * FROM `ads_config` WHERE `userId` = ?", arrayOf<Any?>(userId))
        return cursor.use {
            val list = ArrayList<AdsConfigEntity>(it.count)
            while (it.moveToNext()) {
                list.add(
                    AdsConfigEntity(
                        it.getString(it.getColumnIndexOrThrow("id")),
                        it.getInt(it.getColumnIndexOrThrow("userId")),
                        it.getString(it.getColumnIndexOrThrow("platform")),
                        it.getString(it.getColumnIndexOrThrow("page")),
                        it.getString(it.getColumnIndexOrThrow("pageTitle")),
                        it.getString(it.getColumnIndexOrThrow("desc")),
                        it.getInt(it.getColumnIndexOrThrow("reward")),
                        it.getInt(it.getColumnIndexOrThrow("showNum")),
                        it.getInt(it.getColumnIndexOrThrow("interval")),
                        it.getLong(it.getColumnIndexOrThrow("lastShowTime")),
                        it.getInt(it.getColumnIndexOrThrow("totalNum")),
                        it.getInt(it.getColumnIndexOrThrow("versionId")),
                        it.getInt(it.getColumnIndexOrThrow("pageId")),
                        it.getInt(it.getColumnIndexOrThrow("advertisType")),
                        it.getInt(it.getColumnIndexOrThrow("nextAdIntervalTime")),
                        it.getString(it.getColumnIndexOrThrow("loopUnit")),
                        it.getInt(it.getColumnIndexOrThrow("loopNum"))
                    )
                )
            }
            list
        }
    }
}
