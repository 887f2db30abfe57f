package app.util

import android.database.Cursor
import android.os.Bundle
import android.support.v4.media.session.a_2
import androidx.room.x_2
import androidx.work.impl.model.b_2
import app.ads.BadgeInfo
import app.ads.BookShelf
import app.shape.CornerSize
import app.shape.CutCorner
import app.shape.Edge
import app.shape.FixedCornerSize
import app.shape.RoundedCorner
import app.shape.ShapeState
import app.tracking.CursorUtil
import app.work.WorkScheduler
import com.google.android.gms.internal.ads.aq
import com.google.android.gms.internal.ads.ca0
import com.google.android.gms.internal.ads.kd0
import com.google.android.gms.internal.ads.md0
import com.google.android.gms.internal.ads.p7_2
import com.google.android.gms.internal.ads.rw
import com.google.android.gms.internal.ads.rw0
import com.google.android.gms.internal.ads.zzfhl
import com.google.common.util.concurrent.m0_2
import com.elritix.data.database.AppDatabase_Impl
import java.util.ArrayList
import java.util.Collections

/**
 * The same twelve fields hold different kinds of objects depending on which constructor ran, and
 * the field names fit only the AppDatabase_Impl constructor. Every method casts the fields to the
 * types it needs, so calling a method on an instance from the wrong constructor throws
 * ClassCastException.
 */
class BookShelfDao {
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
     * Each named field keeps the VoiceLoop built with its own number, and each statement method
     * depends on that pairing. Changing a number sends a method to a different statement.
     */
    constructor(conversation:AppDatabase_Impl) {
        database = conversation
        insertAdapter = b_2(conversation, 12)
        VoiceLoop(conversation, 21)
        VoiceLoop(conversation, 22)
        VoiceLoop(conversation, 23)
        VoiceLoop(conversation, 24)
        updateOrderStatement = VoiceLoop(conversation, 25)
        updateChapterStatement = VoiceLoop(conversation, 26)
        updateNameStatement = VoiceLoop(conversation, 27)
        updateTopStatement = VoiceLoop(conversation, 28)
        clearUserStatement = VoiceLoop(conversation, 11)
        deleteAllStatement = VoiceLoop(conversation, 12)
        updateScrollStatement = VoiceLoop(conversation, 13)
        deleteStatement = VoiceLoop(conversation, 14)
        updateBookStatement = VoiceLoop(conversation, 15)
        adRequester = VoiceLoop(conversation, 16)
        VoiceLoop(conversation, 17)
        VoiceLoop(conversation, 18)
        VoiceLoop(conversation, 19)
        VoiceLoop(conversation, 20)
    }
    /**
     * Fills the fields with four RoundedCorner objects, four zero-size FixedCornerSize values and
     * four Edge(0) values, in the order copyShapeState reads them back.
     */
    constructor() {
        database = RoundedCorner()
        insertAdapter = RoundedCorner()
        updateOrderStatement = RoundedCorner()
        updateChapterStatement = RoundedCorner()
        updateNameStatement = FixedCornerSize(0.0f)
        updateTopStatement = FixedCornerSize(0.0f)
        clearUserStatement = FixedCornerSize(0.0f)
        deleteAllStatement = FixedCornerSize(0.0f)
        updateScrollStatement = Edge(0)
        deleteStatement = Edge(0)
        updateBookStatement = Edge(0)
        adRequester = Edge(0)
    }
    // Leaves every field unset.
    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Int)
    /**
     * Works only when the first four fields hold a_2 values, the next four CornerSize and the last
     * four Edge, as the no-argument constructor leaves them. Fields map to corners and edges by
     * position, so reordering either side swaps corners.
     */
    fun copyShapeState(): ShapeState {
        val shapeState = ShapeState(0)
        shapeState.firstCorner = this.database as a_2
        shapeState.secondCorner = this.insertAdapter as a_2
        shapeState.thirdCorner = this.updateOrderStatement as a_2
        shapeState.fourthCorner = this.updateChapterStatement as a_2
        shapeState.firstCornerSize = this.updateNameStatement as CornerSize
        shapeState.secondCornerSize = this.updateTopStatement as CornerSize
        shapeState.thirdCornerSize = this.clearUserStatement as CornerSize
        shapeState.fourthCornerSize = this.deleteAllStatement as CornerSize
        shapeState.firstEdge = this.updateScrollStatement as Edge
        shapeState.secondEdge = this.deleteStatement as Edge
        shapeState.thirdEdge = this.updateBookStatement as Edge
        shapeState.fourthEdge = this.adRequester as Edge
        return shapeState
    }
    /**
     * Runs deleteAllStatement with nothing bound.
     */
    fun deleteAll() {
        val appDatabaseImpl = this.database as AppDatabase_Impl
        appDatabaseImpl.b()
        val supportSQLiteStatement = this.deleteAllStatement as VoiceLoop
        val acquire = supportSQLiteStatement.a()
        // The statement is acquired before this try, so the outer finally always hands it back
        // through d, even when H or the calls around it throw.
        try {
            appDatabaseImpl.c()
            // p is reached only after H returns normally, while k runs in either case.
            try {
                acquire.H()
                appDatabaseImpl.p()
            } finally {
                appDatabaseImpl.k()
            }
        } finally {
            supportSQLiteStatement.d(acquire)
        }
    }
    fun updateOrder(i: Int, i2: Int) {
        val appDatabaseImpl = this.database as AppDatabase_Impl
        appDatabaseImpl.b()
        val supportSQLiteStatement = this.updateOrderStatement as VoiceLoop
        val acquire = supportSQLiteStatement.a()
        // The arguments bind in reverse: i2 fills placeholder 1 and i fills placeholder 2, so
        // swapping the call's arguments changes which value each placeholder receives.
        acquire.o(1, i2.toLong())
        acquire.o(2, i.toLong())
        try {
            appDatabaseImpl.c()
            try {
                acquire.H()
                appDatabaseImpl.p()
            } finally {
                appDatabaseImpl.k()
            }
        } finally {
            supportSQLiteStatement.d(acquire)
        }
    }
    fun getBooksByUser(userId: Int): ArrayList<BookShelf> {
        // order is an SQL keyword, so the column name is back-quoted. Rows come back with the
        // highest order first.
        val query = x_2.c(1, "select * from book_shelf  where userId=? order by `order` desc")
        query.o(1, userId.toLong())
        val database:AppDatabase_Impl = this.database as AppDatabase_Impl
        database.b()
        val cursor: Cursor = WorkScheduler.query(database, query, false)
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
            // Sized to the row count so that adding the rows never grows the list.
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
                val orderFile = cursor.getFloat(orderFileIndex)
                val order = cursor.getFloat(orderIndex)
                val top = cursor.getInt(topIndex)
                val createTime = cursor.getLong(createTimeIndex)
                // bookUpdateState is stored as an integer, and any nonzero value reads as true, so
                // 2 and -1 both give true.
                val bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0
                val bookChecked = cursor.getInt(bookCheckedIndex)
                val totalPv = cursor.getString(totalPvIndex)
                val sourceTotalPv = cursor.getInt(sourceTotalPvIndex)
                // Built only when vert or horz holds a value.
                val badgeInfo: BadgeInfo? = if (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) {
                    null
                } else {
                    BadgeInfo(
                        if(cursor.isNull(vertIndex))null else cursor.getString(vertIndex)
                        ,
                        if(cursor.isNull(horzIndex))null else cursor.getString(horzIndex)
                    )
                }
                // Arguments are positional and follow the BookShelf constructor rather than the
                // cursor's column order. badgeInfo sits between subClassName and badgeText.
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
            // The cursor and query are released in finally, so a column lookup that throws still
            // closes the cursor.
            cursor.close()
            query.d()
        }
    }
    fun getMaxOrder(i: Int):Float {
        // max over no matching rows still yields one row holding SQL NULL. The else branch is
        // reached only when the cursor has no row at all.
        val query = x_2.c(1, "select max(`order`) from book_shelf where userId=?")
        query.o(1, i.toLong())
        val appDatabaseImpl = this.database as AppDatabase_Impl
        appDatabaseImpl.b()
        val cursor: Cursor = WorkScheduler.query(appDatabaseImpl, query, false)
        try {
            return if (cursor.moveToFirst())
                cursor.getFloat(0)
            else
                0.0f
        }finally {
            cursor.close()
            query.d()
        }
    }
    fun getMaxOrderFile(i: Int):Float {
        // Same shape as getMaxOrder, but over orderFile, which is kept apart from order.
        val query = x_2.c(1, "select max(orderFile) from book_shelf where userId=?")
        query.o(1, i.toLong())
        val appDatabaseImpl = this.database as AppDatabase_Impl
        appDatabaseImpl.b()
        val cursor: Cursor = WorkScheduler.query(appDatabaseImpl, query, false)
        try {
            return if (cursor.moveToFirst())
                cursor.getFloat(0)
            else
                0.0f
        }finally {
            cursor.close()
            query.d()
        }
    }
    fun getLocalBooks(): ArrayList<BookShelf> {
        // Takes rows with a zero or negative userId and a positive bookId, with no user filter.
        // The first argument to c matches the number of ? placeholders: 0 here, 1 and 2 in the
        // other queries.
        val query = x_2.c(0, "select * from book_shelf where userId<=0 and bookId > 0")
        val appDatabaseImpl = this.database as AppDatabase_Impl
        appDatabaseImpl.b()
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
            query.d()
        }
    }
    fun countBooks(i: Int): Int? {
        // Only rows with a positive bookId for the given user are counted.
        val query = x_2.c(1, "select count(*) from book_shelf where userId=? and bookId >0")
        query.o(1, i.toLong())
        val appDatabaseImpl = this.database as AppDatabase_Impl
        appDatabaseImpl.b()
        val cursor: Cursor = WorkScheduler.query(appDatabaseImpl, query, false)
        try {
            // Returns null when the cursor has no row or the value is null. Otherwise it returns
            // the count, which is 0 for a user with no matching books.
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
            query.d()
        }
    }
    fun getBookByTid(i: Int, str: String): BookShelf? {
        var bookShelf:BookShelf? = null
        var badgeInfo:BadgeInfo?
        val query = x_2.c(2, "select * from book_shelf where userId=? and tId = ? and bookId > 0")
        // Placeholder 1 takes the user id and placeholder 2 takes the tId string.
        query.o(1, i.toLong())
        query.i(2, str)
        val appDatabaseImpl = this.database as AppDatabase_Impl
        appDatabaseImpl.b()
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
            // Only the first matching row is read, and further rows with the same userId and tId
            // are ignored. No match gives null.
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
            query.d()
        }
        return bookShelf
    }

    /**
     * Runs the insert adapter between the same database calls the statement methods use, but there
     * is no statement to acquire or release.
     */
    fun insertBook(bookShelf: BookShelf) {
        val appDatabaseImpl = this.database as AppDatabase_Impl
        appDatabaseImpl.b()
        appDatabaseImpl.c()
        try {
            (this.insertAdapter as b_2).f(bookShelf)
            appDatabaseImpl.p()
        } finally {
            appDatabaseImpl.k()
        }
    }
    /**
     * Binding positions are i at 1, j at 2, j2 at 3 and i2 at 4.
     */
    fun updateScroll(i: Int, j: Float, j2: Float, i2: Int) {
        val appDatabaseImpl = this.database as AppDatabase_Impl
        appDatabaseImpl.b()
        val supportSQLiteStatement = this.updateScrollStatement as VoiceLoop
        val acquire = supportSQLiteStatement.a()
        acquire.o(1, i.toLong())
        // Floats are widened to double for binding, so 0.1f binds as 0.10000000149011612, not 0.1.
        acquire.k(2, j.toDouble())
        acquire.k(3, j2.toDouble())
        acquire.o(4, i2.toLong())
        try {
            appDatabaseImpl.c()
            try {
                acquire.H()
                appDatabaseImpl.p()
            } finally {
                appDatabaseImpl.k()
            }
        } finally {
            supportSQLiteStatement.d(acquire)
        }
    }
    /**
     * Binds the given id at placeholder 1 of clearUserStatement.
     */
    fun clearUserBooks(i: Int) {
        val appDatabaseImpl = this.database as AppDatabase_Impl
        appDatabaseImpl.b()
        val supportSQLiteStatement = this.clearUserStatement as VoiceLoop
        val acquire = supportSQLiteStatement.a()
        acquire.o(1, i.toLong())
        try {
            appDatabaseImpl.c()
            try {
                acquire.H()
                appDatabaseImpl.p()
            } finally {
                appDatabaseImpl.k()
            }
        } finally {
            supportSQLiteStatement.d(acquire)
        }
    }
    /**
     * Needs adRequester as rw, updateScrollStatement as ca0, database as md0 and
     * clearUserStatement as rw0. An instance holding other types fails at the first cast.
     */
    fun requestAdSignals(): kd0 {
        (adRequester as rw).e()
        val signals = zzfhl.SIGNALS
        val bundle = Bundle()
        val signalSource = (updateScrollStatement as ca0).a(bundle)
        val executor = md0.d
        val emptyList = Collections.emptyList<Nothing>()
        val pipeline = database as md0
        val signalsFuture: kd0 = aq(pipeline, signals, null, executor, emptyList, signalSource).a()
        val requestParcel = zzfhl.REQUEST_PARCEL
        // The combined step takes both the signals future and the one from clearUserStatement.
        // signalsFuture is passed again to the p7_2 step below.
        val futures = arrayOf<m0_2<*>>(signalsFuture, (clearUserStatement as rw0).c() as m0_2<*>)
        return (database as md0).a(requestParcel, futures).s(p7_2(this, 3, signalsFuture)).a()
    }

    /**
     * Null and any other type also return with no effect, so the call never changes the treatment.
     */
    companion object {
        @JvmStatic
        fun checkCorner(treatment: a_2?) {
            // Both known corner types are left unchanged.
            if (treatment is RoundedCorner) {
                return
            }
            if (treatment is CutCorner) {
                return
            }
        }
    }
}
