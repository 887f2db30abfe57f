/*
 * Reads and writes book shelf rows through pooled Room queries and statements, and can also build
 * a Material ShapeAppearanceModel from the same twelve fields. The constructor decides what the
 * fields hold. The AppDatabase_Impl constructor stores the database, an EntityInserter and
 * ShelfStatement objects; the no-argument constructor stores corner treatments, sizes and edges;
 * the Int constructor leaves them null. The statement-based write methods check the transaction
 * state, acquire a statement, bind arguments, run it inside a transaction and release it. The read
 * methods acquire a RoomSQLiteQuery, run it through WorkScheduler.query, map the cursor, and close
 * the cursor and release the query in a finally block. The three row readers map columns to
 * BookShelf in the same way, so a schema change must be made in all three.
 */
package app.util

import android.database.Cursor
import android.os.Bundle
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import androidx.room.RoomSQLiteQuery
import app.ads.BadgeInfo
import app.ads.BookShelf
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import app.tracking.CursorUtil
import app.work.WorkScheduler
import com.elritix.data.database.AppDatabase_Impl
import java.util.ArrayList
import java.util.Collections

class BookShelfDao {
    /**
     * Holds the AppDatabase_Impl after the database constructor, a CornerTreatment after the
     * no-argument one and null after the Int one. Every database method casts it with as, so a
     * null field throws NullPointerException and a corner treatment throws ClassCastException.
     */
    @JvmField var database: Any?=null
    @JvmField var insertAdapter: Any?=null
    @JvmField var updateOrderStatement: Any?=null
    @JvmField var updateChapterStatement: Any?=null
    @JvmField var updateNameStatement: Any?=null
    @JvmField var updateTopStatement: Any?=null
    @JvmField var clearUserStatement: Any?=null
    @JvmField var deleteAllStatement: Any?=null
    @JvmField var updateScrollStatement: Any?=null
    @JvmField var deleteStatement: Any?=null
    @JvmField var updateBookStatement: Any?=null
    @JvmField var adRequester: Any?=null
    /**
     * Each named field keeps the ShelfStatement built with its own number, and each statement method
     * depends on that pairing. Changing a number sends a method to a different statement.
     */
    constructor(conversation:AppDatabase_Impl) {
        // This database object is passed to every EntityInserter and ShelfStatement built below,
        // and each read and write method later casts this field back to AppDatabase_Impl.
        database = conversation
        // insertBook casts this field to EntityInserter, and the statement methods cast their
        // fields to ShelfStatement, so the type assigned here must match the cast in the method
        // that reads it.
        insertAdapter = EntityInserter(conversation, 12)
        ShelfStatement(conversation, 21)
        ShelfStatement(conversation, 22)
        ShelfStatement(conversation, 23)
        ShelfStatement(conversation, 24)
        updateOrderStatement = ShelfStatement(conversation, 25)
        updateChapterStatement = ShelfStatement(conversation, 26)
        updateNameStatement = ShelfStatement(conversation, 27)
        updateTopStatement = ShelfStatement(conversation, 28)
        clearUserStatement = ShelfStatement(conversation, 11)
        deleteAllStatement = ShelfStatement(conversation, 12)
        updateScrollStatement = ShelfStatement(conversation, 13)
        deleteStatement = ShelfStatement(conversation, 14)
        updateBookStatement = ShelfStatement(conversation, 15)
        adRequester = ShelfStatement(conversation, 16)
        ShelfStatement(conversation, 17)
        ShelfStatement(conversation, 18)
        ShelfStatement(conversation, 19)
        ShelfStatement(conversation, 20)
    }
    /**
     * Fills the fields in the order copyShapeState reads them: four RoundedCornerTreatment
     * corners, four zero AbsoluteCornerSize sizes, then four default EdgeTreatment edges. A model
     * built from these has rounded corners of radius 0, which draw square.
     */
    constructor() {
        database = RoundedCornerTreatment()
        insertAdapter = RoundedCornerTreatment()
        updateOrderStatement = RoundedCornerTreatment()
        updateChapterStatement = RoundedCornerTreatment()
        updateNameStatement = AbsoluteCornerSize(0.0f)
        updateTopStatement = AbsoluteCornerSize(0.0f)
        clearUserStatement = AbsoluteCornerSize(0.0f)
        deleteAllStatement = AbsoluteCornerSize(0.0f)
        updateScrollStatement = EdgeTreatment()
        deleteStatement = EdgeTreatment()
        updateBookStatement = EdgeTreatment()
        adRequester = EdgeTreatment()
    }
    // Leaves every field unset.
    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Int)
    /**
     * Works only when the first four fields hold CornerTreatment values, the next four CornerSize and the last
     * four Edge, as the no-argument constructor leaves them. Fields map to corners and edges by
     * position, so reordering either side swaps corners.
     */
    fun copyShapeState(): ShapeAppearanceModel {
        // For an object built with the database constructor, the first cast already throws
        // ClassCastException, because database holds the AppDatabase_Impl and not a
        // CornerTreatment.
        return ShapeAppearanceModel.builder()
        .setTopLeftCorner(this.database as CornerTreatment)
        .setTopRightCorner(this.insertAdapter as CornerTreatment)
        .setBottomRightCorner(this.updateOrderStatement as CornerTreatment)
        .setBottomLeftCorner(this.updateChapterStatement as CornerTreatment)
        .setTopLeftCornerSize(this.updateNameStatement as CornerSize)
        .setTopRightCornerSize(this.updateTopStatement as CornerSize)
        .setBottomRightCornerSize(this.clearUserStatement as CornerSize)
        .setBottomLeftCornerSize(this.deleteAllStatement as CornerSize)
        .setTopEdge(this.updateScrollStatement as EdgeTreatment)
        .setRightEdge(this.deleteStatement as EdgeTreatment)
        .setBottomEdge(this.updateBookStatement as EdgeTreatment)
        .setLeftEdge(this.adRequester as EdgeTreatment)
        .build()
    }
    fun deleteAll() {
        val appDatabaseImpl = this.database as AppDatabase_Impl
        // This check runs before the statement is acquired, so if it throws, no statement is held
        // and nothing needs releasing.
        appDatabaseImpl.assertNotSuspendingTransaction()
        val supportSQLiteStatement = this.deleteAllStatement as ShelfStatement
        val acquire = supportSQLiteStatement.acquire()
        try {
            // The transaction sits inside the acquire and release pair. endTransaction in the
            // inner finally commits only if setTransactionSuccessful was reached, so an exception
            // from executeUpdateDelete rolls the delete back.
            appDatabaseImpl.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                appDatabaseImpl.setTransactionSuccessful()
            } finally {
                appDatabaseImpl.endTransaction()
            }
        } finally {
            // This outer finally wraps both beginTransaction and the update, so the acquired
            // statement goes back through release even when either of them throws.
            supportSQLiteStatement.release(acquire)
        }
    }
    fun updateOrder(bookId: Int, order: Int) {
        val appDatabaseImpl = this.database as AppDatabase_Impl
        appDatabaseImpl.assertNotSuspendingTransaction()
        val supportSQLiteStatement = this.updateOrderStatement as ShelfStatement
        val acquire = supportSQLiteStatement.acquire()
        // The arguments bind in reverse: order fills placeholder 1 and bookId fills placeholder 2, so
        // swapping the call's arguments changes which value each placeholder receives.
        acquire.bindLong(1, order.toLong())
        // For updateOrder(7, 3), placeholder 1 receives 3 and placeholder 2 receives 7.
        acquire.bindLong(2, bookId.toLong())
        try {
            appDatabaseImpl.beginTransaction()
            try {
                // The row count returned by executeUpdateDelete is discarded, so a bookId that
                // matches no row still completes without an error.
                acquire.executeUpdateDelete()
                appDatabaseImpl.setTransactionSuccessful()
            } finally {
                appDatabaseImpl.endTransaction()
            }
        } finally {
            supportSQLiteStatement.release(acquire)
        }
    }
    fun getBooksByUser(userId: Int): ArrayList<BookShelf> {
        // The second argument is the number of ? placeholders, here one for userId. The word order
        // is quoted in backticks because ORDER is an SQL keyword. Rows come back highest order
        // first, so orders 3.0, 1.5 and 2.0 return as 3.0, 2.0, 1.5.
        val query = RoomSQLiteQuery.acquire("select * from book_shelf  where userId=? order by `order` desc", 1)
        query.bindLong(1, userId.toLong())
        val database:AppDatabase_Impl = this.database as AppDatabase_Impl
        database.assertNotSuspendingTransaction()
        // The cursor opens before the try, so from here on the finally closes it and releases the
        // pooled query on every path, including an exception while mapping rows.
        val cursor: Cursor = WorkScheduler.query(database, query, false)
        try {
            // Column positions are looked up by name once, before the loop, so the mapping below
            // does not depend on the column order that select * produces.
            val userIdIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "userId")
            val sectionIdIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId")
            val bookStatusIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "bookStatus")
            val bookUpdateIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdate")
            val bookChaptersIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "bookChapters")
            val lastChapterIdIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId")
            val lastChapterTitleIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle")
            val isGiveIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "isGive")
            val bookIdIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "bookId")
            val bookNameIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "bookName")
            val subClassNameIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "subClassName")
            val badgeTextIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "badgeText")
            val badgeColorIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "badgeColor")
            val tIdIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "tId")
            val folderNameIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "folderName")
            val orderFileIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "orderFile")
            // The lookup uses the plain column name without backticks; quoting matters only inside
            // SQL text.
            val orderIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "order")
            val topIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "top")
            val createTimeIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "createTime")
            val bookUpdateStateIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateState")
            val bookCheckedIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "bookChecked")
            val totalPvIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "totalPv")
            val sourceTotalPvIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "sourceTotalPv")
            val vertIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "vert")
            val horzIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "horz")
            // The list is sized from the row count. A user with no rows gets an empty list, never
            // null.
            val arrayList: ArrayList<BookShelf> = ArrayList<BookShelf>(cursor.getCount())
            while (cursor.moveToNext()) {
                val rowUserId = cursor.getInt(userIdIndex)
                val sectionId = cursor.getInt(sectionIdIndex)
                val bookStatus = cursor.getInt(bookStatusIndex)
                val bookUpdate = cursor.getLong(bookUpdateIndex)
                val bookChapters = cursor.getInt(bookChaptersIndex)
                val lastChapterId = cursor.getInt(lastChapterIdIndex)
                val lastChapterTitle = cursor.getString(lastChapterTitleIndex)
                val isGive = cursor.getInt(isGiveIndex)
                val bookId = cursor.getInt(bookIdIndex)
                val bookName = cursor.getString(bookNameIndex)
                val subClassName = cursor.getString(subClassNameIndex)
                val badgeText = cursor.getString(badgeTextIndex)
                val badgeColor = cursor.getString(badgeColorIndex)
                val tId = cursor.getString(tIdIndex)
                val folderName = cursor.getString(folderNameIndex)
                // orderFile and order are read as floats, which matches the Float values that
                // getMaxOrder, getMaxOrderFile and updateScroll work with.
                val orderFile = cursor.getFloat(orderFileIndex)
                val order = cursor.getFloat(orderIndex)
                val top = cursor.getInt(topIndex)
                val createTime = cursor.getLong(createTimeIndex)
                // The column is stored as an integer and turned into a Boolean: any non-zero
                // value, such as 1 or 2, becomes true, and 0 becomes false.
                val bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0
                val bookChecked = cursor.getInt(bookCheckedIndex)
                val totalPv = cursor.getString(totalPvIndex)
                val sourceTotalPv = cursor.getInt(sourceTotalPvIndex)
                // Built only when vert or horz holds a value.
                val badgeInfo: BadgeInfo? = if (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) {
                    null
                } else {
                    // Each half is checked on its own, so a row with vert NULL and horz set gives
                    // BadgeInfo(null, horz) rather than dropping the badge.
                    BadgeInfo(
                        if(cursor.isNull(vertIndex))null else cursor.getString(vertIndex)
                        ,
                        if(cursor.isNull(horzIndex))null else cursor.getString(horzIndex)
                    )
                }
                // The arguments are positional and must follow the BookShelf constructor order.
                // badgeInfo goes between subClassName and badgeText, not last, where its columns
                // are read.
                val bookShelf = BookShelf(
                    rowUserId,
                    sectionId,
                    bookStatus,
                    bookUpdate,
                    bookChapters,
                    lastChapterId,
                    lastChapterTitle,
                    isGive,
                    bookId,
                    bookName,
                    subClassName,
                    badgeInfo,
                    badgeText,
                    badgeColor,
                    tId,
                    folderName,
                    orderFile,
                    order,
                    top,
                    createTime,
                    bookUpdateState,
                    bookChecked,
                    totalPv,
                    sourceTotalPv
                )
                arrayList.add(bookShelf)
            }
            // The list is returned before the finally runs, and the finally closes the cursor
            // first, so the caller never receives anything tied to an open cursor.
            return arrayList
        }finally {
            cursor.close()
            query.release()
        }
    }
    fun getMaxOrder(i: Int):Float {
        // max over no matching rows still yields one result row whose value is NULL, so
        // moveToFirst succeeds even for a user without books. The 0.0f branch applies only when
        // the cursor has no row at all.
        val query = RoomSQLiteQuery.acquire("select max(`order`) from book_shelf where userId=?", 1)
        query.bindLong(1, i.toLong())
        val appDatabaseImpl = this.database as AppDatabase_Impl
        appDatabaseImpl.assertNotSuspendingTransaction()
        val cursor: Cursor = WorkScheduler.query(appDatabaseImpl, query, false)
        try {
            return if (cursor.moveToFirst())
                // The single aggregate column has no alias to look up by name, so it is read at
                // position 0. For order values 2.0 and 7.5, the result is 7.5.
                cursor.getFloat(0)
            else
                0.0f
        }finally {
            cursor.close()
            query.release()
        }
    }
    fun getMaxOrderFile(i: Int):Float {
        // Works like getMaxOrder but over orderFile; for orderFile values 1.0 and 4.5, the result
        // is 4.5.
        val query = RoomSQLiteQuery.acquire("select max(orderFile) from book_shelf where userId=?", 1)
        query.bindLong(1, i.toLong())
        val appDatabaseImpl = this.database as AppDatabase_Impl
        appDatabaseImpl.assertNotSuspendingTransaction()
        val cursor: Cursor = WorkScheduler.query(appDatabaseImpl, query, false)
        try {
            return if (cursor.moveToFirst())
                cursor.getFloat(0)
            else
                0.0f
        }finally {
            cursor.close()
            query.release()
        }
    }
    fun getLocalBooks(): ArrayList<BookShelf> {
        // The query takes no arguments, hence 0 placeholders. It selects rows whose userId is 0 or
        // below and whose bookId is positive. There is no order by clause, so the row order is
        // whatever SQLite returns.
        val query = RoomSQLiteQuery.acquire("select * from book_shelf where userId<=0 and bookId > 0", 0)
        val appDatabaseImpl = this.database as AppDatabase_Impl
        appDatabaseImpl.assertNotSuspendingTransaction()
        val cursor: Cursor = WorkScheduler.query(appDatabaseImpl, query, false)
        try {
            val userIdIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "userId")
            val sectionIdIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId")
            val bookStatusIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "bookStatus")
            val bookUpdateIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdate")
            val bookChaptersIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "bookChapters")
            val lastChapterIdIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId")
            val lastChapterTitleIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle")
            val isGiveIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "isGive")
            val bookIdIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "bookId")
            val bookNameIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "bookName")
            val subClassNameIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "subClassName")
            val badgeTextIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "badgeText")
            val badgeColorIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "badgeColor")
            val tIdIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "tId")
            val folderNameIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "folderName")
            val orderFileIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "orderFile")
            val orderIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "order")
            val topIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "top")
            val createTimeIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "createTime")
            val bookUpdateStateIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateState")
            val bookCheckedIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "bookChecked")
            val totalPvIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "totalPv")
            val sourceTotalPvIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "sourceTotalPv")
            val vertIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "vert")
            val horzIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "horz")
            val arrayList: ArrayList<BookShelf> = ArrayList<BookShelf>(cursor.getCount())
            while (cursor.moveToNext()) {
                    // This mapping matches getBooksByUser column for column; any change to
                    // BookShelf or its columns must be repeated here and in getBookByTid.
                    val rowUserId = cursor.getInt(userIdIndex)
                    val sectionId = cursor.getInt(sectionIdIndex)
                    val bookStatus = cursor.getInt(bookStatusIndex)
                    val bookUpdate = cursor.getLong(bookUpdateIndex)
                    val bookChapters = cursor.getInt(bookChaptersIndex)
                    val lastChapterId = cursor.getInt(lastChapterIdIndex)
                    val lastChapterTitle = cursor.getString(lastChapterTitleIndex)
                    val isGive = cursor.getInt(isGiveIndex)
                    val bookId = cursor.getInt(bookIdIndex)
                    val bookName = cursor.getString(bookNameIndex)
                    val subClassName = cursor.getString(subClassNameIndex)
                    val badgeText = cursor.getString(badgeTextIndex)
                    val badgeColor = cursor.getString(badgeColorIndex)
                    val tId = cursor.getString(tIdIndex)
                    val folderName = cursor.getString(folderNameIndex)
                    val orderFile = cursor.getFloat(orderFileIndex)
                    val order = cursor.getFloat(orderIndex)
                    val top = cursor.getInt(topIndex)
                    val createTime = cursor.getLong(createTimeIndex)
                    val bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0
                    val bookChecked = cursor.getInt(bookCheckedIndex)
                    val totalPv = cursor.getString(totalPvIndex)
                    val sourceTotalPv = cursor.getInt(sourceTotalPvIndex)
                    // Built only when vert or horz holds a value.
                    val badgeInfo: BadgeInfo? = if (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) {
                        null
                    } else {
                        BadgeInfo(if(cursor.isNull(vertIndex))null else cursor.getString(vertIndex),if(cursor.isNull(horzIndex))null else cursor.getString(horzIndex))
                    }
                    val bookShelf = BookShelf(
                    rowUserId,
                    sectionId,
                    bookStatus,
                    bookUpdate,
                    bookChapters,
                    lastChapterId,
                    lastChapterTitle,
                    isGive,
                    bookId,
                    bookName,
                    subClassName,
                    badgeInfo,
                    badgeText,
                    badgeColor,
                    tId,
                    folderName,
                    orderFile,
                    order,
                    top,
                    createTime,
                    bookUpdateState,
                    bookChecked,
                    totalPv,
                    sourceTotalPv
                )
                arrayList.add(bookShelf)
            }
            return arrayList
        }finally {
            cursor.close()
            query.release()
        }
    }
    fun countBooks(i: Int): Int? {
        // Only rows with a bookId above 0 are counted, so a user whose rows have bookId 5, 0 and 9
        // gets 2.
        val query = RoomSQLiteQuery.acquire("select count(*) from book_shelf where userId=? and bookId >0", 1)
        query.bindLong(1, i.toLong())
        val appDatabaseImpl = this.database as AppDatabase_Impl
        appDatabaseImpl.assertNotSuspendingTransaction()
        val cursor: Cursor = WorkScheduler.query(appDatabaseImpl, query, false)
        try {
            return if (cursor.moveToFirst()) {
                    if (cursor.isNull(0)) {
                        null
                    } else {
                        cursor.getInt(0)
                    }
                } else {
                    null
                }
        } finally {
            cursor.close()
            query.release()
        }
    }
    fun getBookByTid(userId: Int, tId: String): BookShelf? {
        var bookShelf:BookShelf? = null
        var badgeInfo:BadgeInfo?
        val query = RoomSQLiteQuery.acquire("select * from book_shelf where userId=? and tId = ? and bookId > 0", 2)
        query.bindLong(1, userId.toLong())
        query.bindString(2, tId)
        val appDatabaseImpl = this.database as AppDatabase_Impl
        appDatabaseImpl.assertNotSuspendingTransaction()
        val cursor: Cursor = WorkScheduler.query(appDatabaseImpl, query, false)
        try {
            val userIdIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "userId")
            val sectionIdIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId")
            val bookStatusIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "bookStatus")
            val bookUpdateIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdate")
            val bookChaptersIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "bookChapters")
            val lastChapterIdIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId")
            val lastChapterTitleIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle")
            val isGiveIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "isGive")
            val bookIdIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "bookId")
            val bookNameIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "bookName")
            val subClassNameIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "subClassName")
            val badgeTextIndex: Int= CursorUtil.getColumnIndexOrThrow(cursor, "badgeText")
            val badgeColorIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "badgeColor")
            val tIdIndex: Int = CursorUtil.getColumnIndexOrThrow( cursor, "tId")
            val folderNameIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "folderName")
            val orderFileIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "orderFile")
            val orderIndex: Int = CursorUtil.getColumnIndexOrThrow( cursor, "order")
            val topIndex: Int = CursorUtil.getColumnIndexOrThrow( cursor, "top")
            val createTimeIndex: Int = CursorUtil.getColumnIndexOrThrow( cursor, "createTime")
            val bookUpdateStateIndex: Int = CursorUtil.getColumnIndexOrThrow( cursor, "bookUpdateState")
            val bookCheckedIndex: Int = CursorUtil.getColumnIndexOrThrow( cursor, "bookChecked")
            val totalPvIndex: Int = CursorUtil.getColumnIndexOrThrow( cursor, "totalPv")
            val sourceTotalPvIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "sourceTotalPv")
            val vertIndex: Int = CursorUtil.getColumnIndexOrThrow( cursor, "vert")
            val horzIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "horz")
            // Only the first row is mapped. If several rows share the userId and tId, the rest are
            // ignored, and when no row matches the result is null.
            bookShelf = if (cursor.moveToFirst()) {
                val rowUserId = cursor.getInt(userIdIndex)
                val sectionId = cursor.getInt(sectionIdIndex)
                val bookStatus = cursor.getInt(bookStatusIndex)
                val bookUpdate = cursor.getLong(bookUpdateIndex)
                val bookChapters = cursor.getInt(bookChaptersIndex)
                val lastChapterId = cursor.getInt(lastChapterIdIndex)
                val lastChapterTitle = cursor.getString(lastChapterTitleIndex)
                val isGive = cursor.getInt(isGiveIndex)
                val bookId = cursor.getInt(bookIdIndex)
                val bookName = cursor.getString(bookNameIndex)
                val subClassName = cursor.getString(subClassNameIndex)
                val badgeText = cursor.getString(badgeTextIndex)
                val badgeColor = cursor.getString(badgeColorIndex)
                val tId = cursor.getString(tIdIndex)
                val folderName = cursor.getString(folderNameIndex)
                val orderFile = cursor.getFloat(orderFileIndex)
                val order = cursor.getFloat(orderIndex)
                val top = cursor.getInt(topIndex)
                val createTime = cursor.getLong(createTimeIndex)
                val bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0
                val bookChecked = cursor.getInt(bookCheckedIndex)
                val totalPv = cursor.getString(totalPvIndex)
                val sourceTotalPv = cursor.getInt(sourceTotalPvIndex)
                badgeInfo = if (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) {
                    null
                } else {
                    BadgeInfo(
                        if(cursor.isNull(vertIndex))null else cursor.getString(vertIndex),
                        if(cursor.isNull(horzIndex))null else cursor.getString(horzIndex)
                        )
                }
                BookShelf(
                    rowUserId,
                    sectionId,
                    bookStatus,
                    bookUpdate,
                    bookChapters,
                    lastChapterId,
                    lastChapterTitle,
                    isGive,
                    bookId,
                    bookName,
                    subClassName,
                    badgeInfo,
                    badgeText,
                    badgeColor,
                    tId,
                    folderName,
                    orderFile,
                    order,
                    top,
                    createTime,
                    bookUpdateState,
                    bookChecked,
                    totalPv,
                    sourceTotalPv
                )
            } else {
                null
            }
        }finally {
            cursor.close()
            query.release()
        }
        // bookShelf is assigned inside the try and returned only after the finally has closed the
        // cursor and released the query.
        return bookShelf
    }

    fun insertBook(bookShelf: BookShelf) {
        val appDatabaseImpl = this.database as AppDatabase_Impl
        appDatabaseImpl.assertNotSuspendingTransaction()
        // There is no acquire and release here, and only the EntityInserter call runs inside the
        // transaction. An exception from insert skips setTransactionSuccessful, so endTransaction
        // rolls the insert back.
        appDatabaseImpl.beginTransaction()
        try {
            (this.insertAdapter as EntityInserter).insert(bookShelf)
            appDatabaseImpl.setTransactionSuccessful()
        } finally {
            appDatabaseImpl.endTransaction()
        }
    }
    /**
     * Binding positions are top at 1, order at 2, orderFile at 3 and bookId at 4.
     */
    fun updateScroll(top: Int, order: Float, orderFile: Float, bookId: Int) {
        val appDatabaseImpl = this.database as AppDatabase_Impl
        appDatabaseImpl.assertNotSuspendingTransaction()
        val supportSQLiteStatement = this.updateScrollStatement as ShelfStatement
        val acquire = supportSQLiteStatement.acquire()
        acquire.bindLong(1, top.toLong())
        // Float values widen to double for binding. 0.1f becomes 0.10000000149011612, so the
        // stored value is the float's exact value, not 0.1.
        acquire.bindDouble(2, order.toDouble())
        acquire.bindDouble(3, orderFile.toDouble())
        acquire.bindLong(4, bookId.toLong())
        try {
            appDatabaseImpl.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                appDatabaseImpl.setTransactionSuccessful()
            } finally {
                appDatabaseImpl.endTransaction()
            }
        } finally {
            supportSQLiteStatement.release(acquire)
        }
    }
    fun clearUserBooks(i: Int) {
        val appDatabaseImpl = this.database as AppDatabase_Impl
        appDatabaseImpl.assertNotSuspendingTransaction()
        val supportSQLiteStatement = this.clearUserStatement as ShelfStatement
        val acquire = supportSQLiteStatement.acquire()
        // The single argument binds at placeholder 1 of the statement held in clearUserStatement.
        acquire.bindLong(1, i.toLong())
        try {
            appDatabaseImpl.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                appDatabaseImpl.setTransactionSuccessful()
            } finally {
                appDatabaseImpl.endTransaction()
            }
        } finally {
            supportSQLiteStatement.release(acquire)
        }
    }
    companion object {
        @JvmStatic
        fun checkCorner(treatment: CornerTreatment?) {
            // Both known corner types are left unchanged.
            if (treatment is RoundedCornerTreatment) {
                return
            }
            if (treatment is CutCornerTreatment) {
                return
            }
        }
    }
}
