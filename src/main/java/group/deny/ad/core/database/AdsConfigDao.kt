/*
 * Reads and writes the per-user rows of the ads_config table through a Room database and three
 * statements. AppDatabase_Impl.adsConfigDao puts these into the untyped fields before it hands the
 * DAO out. replaceAll deletes a user's rows and inserts the new list inside one transaction, so a
 * failure leaves the old rows in place. decrementShowNum counts down the shows of a placement, and
 * getAllByUserId maps each row of a user into an AdsConfigEntity. Each method casts its field back
 * to the Room type, so a call made before the fields are set fails on that cast.
 */
package group.deny.ad.core.database

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.EntityInsertionAdapter

/**
 * The DAO of the ads_config table; AppDatabase_Impl fills the database and the three statements.
 */
class AdsConfigDao {
  /**
   * Set to the owning AppDatabase_Impl; every method casts it back to run its statements and
   * transactions.
   */
  @JvmField
  var database: Any? = null

  /**
   * Insert-or-replace adapter: a row with the same id and userId as an existing one overwrites it
   * instead of failing.
   */
  @JvmField
  var entityAdapter: Any? = null

  /**
   * Shared statement that deletes all rows of the userId bound to its only placeholder.
   */
  @JvmField
  var deleteStatement: Any? = null

  /**
   * Shared statement that counts down showNum and stamps lastShowTime on a page's rows that still
   * have shows left.
   */
  @JvmField
  var updateStatement: Any? = null

  constructor()

  /**
   * Replaces the user's rows in one transaction.
   */
  @Suppress("UNCHECKED_CAST")
  fun replaceAll(userId: Int, entities: List<AdsConfigEntity>) {
    val db: RoomDatabase = database as AppDatabase_Impl
    // deleteByUserId opens its own transaction, which nests inside this one, so a failing insert
    // also rolls back the delete.
    db.runInTransaction {
      deleteByUserId(userId)
      (entityAdapter as EntityInsertionAdapter<AdsConfigEntity>).insert(entities)
    }
  }

  /**
   * One show of the page's placement: one fewer show left, and now as the last show time.
   */
  fun decrementShowNum(userId: Int, page: String, time: Long) {
    val db: RoomDatabase = database as AppDatabase_Impl
    // Throws when called on the main thread unless the database allows main-thread queries.
    db.assertNotMainThread()
    val sharedStatement = updateStatement as SharedSQLiteStatement
    val statement = sharedStatement.acquire()
    // Bind order follows the update's placeholders: time, page, userId. The where clause matches
    // by page, so every row of that user and page with showNum above 0 is counted down. For
    // example, showNum 1 becomes 0 with lastShowTime set to time, while a row already at 0 is left
    // alone, lastShowTime included.
    statement.bindLong(1, time)
    statement.bindString(2, page)
    statement.bindLong(3, userId.toLong())
    try {
      db.beginTransaction()
      try {
        statement.executeUpdateDelete()
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    } finally {
      // The shared statement is handed back even when the update throws, so the next call can
      // acquire it again.
      sharedStatement.release(statement)
    }
  }

  /**
   * Removes every ads_config row of the user; when the user has no rows, nothing changes.
   */
  fun deleteByUserId(userId: Int) {
    val db: RoomDatabase = database as AppDatabase_Impl
    db.assertNotMainThread()
    val sharedStatement: SharedSQLiteStatement = deleteStatement as SharedSQLiteStatement
    val statement = sharedStatement.acquire()
    statement.bindLong(1, userId.toLong())
    try {
      db.beginTransaction()
      try {
        statement.executeUpdateDelete()
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    } finally {
      sharedStatement.release(statement)
    }
  }

  /**
   * Blocking read of the user's rows; a user with no rows gets an empty list.
   */
  fun getAllByUserId(userId: Int): ArrayList<AdsConfigEntity> {
    val query = RoomSQLiteQuery.acquire("select * from ads_config where userId=?", 1)
    query.bindLong(1, userId.toLong())
    val db: RoomDatabase = database as AppDatabase_Impl
    db.assertNotMainThread()
    val cursor = db.query(query)
    try {
      // Throws IllegalArgumentException if a column is missing; the finally block still closes the
      // cursor and releases the query.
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
      val list = ArrayList<AdsConfigEntity>(cursor.count)
      // Values are passed in AdsConfigEntity constructor order, so reordering that constructor
      // requires this list to change with it.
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
      // The cursor is closed and the pooled query released both on return and on error.
      cursor.close()
      query.release()
    }
  }
}
