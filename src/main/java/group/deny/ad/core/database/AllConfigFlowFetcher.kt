/*
 * Runs a blocking query for all ads_config rows of the user returned by a supplied function,
 * packaged as a zero-argument function object so it can be called again for every fresh read. Each
 * call fetches the DAO through the holder and reads the user id anew, so a change of user after
 * construction shows up in the next query. The row mapping matches AdsConfigDao.getAllByUserId
 * column for column, so a column change must be made in both places.
 */
package group.deny.ad.core.database

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

/**
 * userId is a function, not a value, so it is read again on each invoke.
 */
internal class AllConfigFlowFetcher(
    private val outer: AdDatabaseHolder2,
    private val userId: () -> Int
) :
    () -> List<AdsConfigEntity>{
  override fun invoke(): List<AdsConfigEntity> {
    val dao = outer.databaseProvider.database.adsConfigDao()
    // A user id of 0 or less still runs the query; it only matches rows stored under that id.
    val currentUserId = userId.invoke()
    val query = RoomSQLiteQuery.acquire("select * from ads_config where userId=?", 1)
    query.bindLong(1, currentUserId.toLong())
    val db: RoomDatabase = dao.database as AppDatabase_Impl
    // Throws on the main thread unless main-thread queries are allowed, so callers must invoke
    // this off it.
    db.assertNotMainThread()
    val cursor = db.query(query)
    try {
      val idIndex = cursor.getColumnIndexOrThrow("id")
      val userIdIndex = cursor.getColumnIndexOrThrow("userId")
      val platformIndex = cursor.getColumnIndexOrThrow("platform")
      val pageIndex = cursor.getColumnIndexOrThrow("page")
      val pageTitleIndex = cursor.getColumnIndexOrThrow("pageTitle")
      val descIndex = cursor.getColumnIndexOrThrow("desc")
      val rewardIndex = cursor.getColumnIndexOrThrow("reward")
      val showNumIndex = cursor.getColumnIndexOrThrow("showNum")
      val intervalIndex = cursor.getColumnIndexOrThrow("interval")
      val lastShowTimeIndex = cursor.getColumnIndexOrThrow("lastShowTime")
      val totalNumIndex = cursor.getColumnIndexOrThrow("totalNum")
      val versionIdIndex = cursor.getColumnIndexOrThrow("versionId")
      val pageIdIndex = cursor.getColumnIndexOrThrow("pageId")
      val advertisTypeIndex = cursor.getColumnIndexOrThrow("advertisType")
      val nextAdIntervalTimeIndex = cursor.getColumnIndexOrThrow("nextAdIntervalTime")
      val loopUnitIndex = cursor.getColumnIndexOrThrow("loopUnit")
      val loopNumIndex = cursor.getColumnIndexOrThrow("loopNum")
      // The capacity is set to the row count, so the list does not grow while it fills.
      val list = ArrayList<AdsConfigEntity>(cursor.count)
      while (cursor.moveToNext()) {
        list.add(
          AdsConfigEntity(
            cursor.getString(idIndex),
            cursor.getInt(userIdIndex),
            cursor.getString(platformIndex),
            cursor.getString(pageIndex),
            cursor.getString(pageTitleIndex),
            cursor.getString(descIndex),
            cursor.getInt(rewardIndex),
            cursor.getInt(showNumIndex),
            cursor.getInt(intervalIndex),
            cursor.getLong(lastShowTimeIndex),
            cursor.getInt(totalNumIndex),
            cursor.getInt(versionIdIndex),
            cursor.getInt(pageIdIndex),
            cursor.getInt(advertisTypeIndex),
            cursor.getInt(nextAdIntervalTimeIndex),
            cursor.getString(loopUnitIndex),
            cursor.getInt(loopNumIndex)
          )
        )
      }
      return list
    } finally {
      // The cursor and the pooled query are released both on a normal return and on any exception.
      cursor.close()
      query.release()
    }
  }
}
