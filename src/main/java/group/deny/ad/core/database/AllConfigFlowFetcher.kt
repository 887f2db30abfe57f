package group.deny.ad.core.database

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil

/**
 * Invoked again for every emission of the config flow. The user id is read on each call, so
 * results follow the current user.
 */
internal class AllConfigFlowFetcher(
    private val outer: AdDatabaseHolder2,
    private val userId: () -> Int
) :
    () -> List<AdsConfigEntity>{
  override fun invoke(): List<AdsConfigEntity> {
    val dao = (outer.databaseProvider.database as AppDatabase).adsConfigDao()
    val currentUserId = userId.invoke()
    val query = RoomSQLiteQuery.c(1, "select * from ads_config where userId=?")
    query.bindLong(1, currentUserId.toLong())
    val db: RoomDatabase = dao.database as AppDatabase_Impl
    // Throws if called on the main thread.
    db.assertNotMainThread()
    val cursor = DBUtil.query(db, query, false)
    try {
      // Columns are found by name, so the column order of SELECT * does not matter. A missing
      // column throws before any row is read.
      val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
      val userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId")
      val platformIndex = CursorUtil.getColumnIndexOrThrow(cursor, "platform")
      val pageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "page")
      val pageTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pageTitle")
      val descIndex = CursorUtil.getColumnIndexOrThrow(cursor, "desc")
      val rewardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reward")
      val showNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showNum")
      val intervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "interval")
      val lastShowTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastShowTime")
      val totalNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalNum")
      val versionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "versionId")
      val pageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pageId")
      val advertisTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "advertisType")
      val nextAdIntervalTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextAdIntervalTime")
      val loopUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loopUnit")
      val loopNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loopNum")
      // Sized to the row count. No matching rows gives an empty list, never null.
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
      cursor.close()
      query.release()
    }
  }
}
