/*
 * Runs one of five actions on target, chosen by taskType, with argument as the integer input to
 * each. Type 1 treats argument as a user id. It reads that user's book_shelf rows with a positive
 * bookId, sorted by orderFile descending, and maps each row to a BookShelf. It then rewrites
 * orderFile for those rows, and order for every row getShelfBooks returns, as floats counting down
 * from the loaded list size. The other types pass argument to a menu click dispatcher, an
 * IntReceiver, a text-view width check or a side-sheet behavior. target must have the type its
 * taskType expects, or the cast throws ClassCastException.
 */
package com.qiyukf.nimlib.m

import android.view.View
import androidx.room.RoomDatabase
import androidx.room.e0_2
import androidx.room.x_2
import callback.IntReceiver
import com.google.android.material.sidesheet.SideSheetBehavior
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import com.elritix.data.database.DatabaseProvider
import dao.ShelfOrderStatement
import dbutil.CursorColumns
import app.ads.BookShelf
import model.CoverImage
import elritix.io.component.widget.CustomExpandableTextView
import app.work.WorkScheduler

/**
 * argument, taskType and target are read only inside run, so running one instance again repeats
 * the same action with the same values.
 */
class MultiTaskRunnable(
    val argument: Int,
    val taskType: Int,
    val target: Any
) : Runnable {
    override fun run() {
        when (taskType) {
            // taskType 0 needs a MenuClickListener as target and hands argument to dispatchClick
            // unchanged.
            0 -> MenuClickListener.dispatchClick(target as MenuClickListener, argument)
            1 -> {
                val provider = target as DatabaseProvider
                // The same AppDatabase instance supplies every DAO used in this branch, for the
                // read and for all updates.
                val database = provider.holder.database as AppDatabase
                val dao = database.bookShelfDao()
                // The query has a single placeholder for the user id and leaves out rows whose
                // bookId is 0 or below. Its descending orderFile sort fixes the index each book
                // gets in the renumbering below.
                val query = x_2.c(1, "select * from book_shelf where userId=? and bookId > 0 order by orderFile desc")
                // argument is widened to Long once, and this value is bound as the user id in the
                // query and in every update statement.
                val userId = argument.toLong()
                query.o(1, userId)
                val queryDb: RoomDatabase = dao.db as AppDatabase_Impl
                queryDb.b()
                val cursor = WorkScheduler.query(queryDb, query, false)
                val list = try {
                    // Each column index is looked up once before the loop, so the per-row reads
                    // below use only positions.
                    val userIdIndex = CursorColumns.columnIndex(cursor, "userId")
                    val sectionIdIndex = CursorColumns.columnIndex(cursor, "sectionId")
                    val bookStatusIndex = CursorColumns.columnIndex(cursor, "bookStatus")
                    val bookUpdateIndex = CursorColumns.columnIndex(cursor, "bookUpdate")
                    val bookChaptersIndex = CursorColumns.columnIndex(cursor, "bookChapters")
                    val lastChapterIdIndex = CursorColumns.columnIndex(cursor, "lastChapterId")
                    val lastChapterTitleIndex = CursorColumns.columnIndex(cursor, "lastChapterTitle")
                    val isGiveIndex = CursorColumns.columnIndex(cursor, "isGive")
                    val bookIdIndex = CursorColumns.columnIndex(cursor, "bookId")
                    val bookNameIndex = CursorColumns.columnIndex(cursor, "bookName")
                    val subClassNameIndex = CursorColumns.columnIndex(cursor, "subClassName")
                    val badgeTextIndex = CursorColumns.columnIndex(cursor, "badgeText")
                    val badgeColorIndex = CursorColumns.columnIndex(cursor, "badgeColor")
                    val tIdIndex = CursorColumns.columnIndex(cursor, "tId")
                    val folderNameIndex = CursorColumns.columnIndex(cursor, "folderName")
                    val orderFileIndex = CursorColumns.columnIndex(cursor, "orderFile")
                    val orderIndex = CursorColumns.columnIndex(cursor, "order")
                    val topIndex = CursorColumns.columnIndex(cursor, "top")
                    val createTimeIndex = CursorColumns.columnIndex(cursor, "createTime")
                    val bookUpdateStateIndex = CursorColumns.columnIndex(cursor, "bookUpdateState")
                    val bookCheckedIndex = CursorColumns.columnIndex(cursor, "bookChecked")
                    val totalPvIndex = CursorColumns.columnIndex(cursor, "totalPv")
                    val sourceTotalPvIndex = CursorColumns.columnIndex(cursor, "sourceTotalPv")
                    val vertIndex = CursorColumns.columnIndex(cursor, "vert")
                    val horzIndex = CursorColumns.columnIndex(cursor, "horz")
                    // The list is sized to the cursor's row count up front, so it does not grow
                    // while it is filled.
                    val rows = ArrayList<BookShelf>(cursor.count)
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
                        // bookUpdateState is stored as an integer: any nonzero value maps to true
                        // and 0 maps to false.
                        val bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0
                        val bookChecked = cursor.getInt(bookCheckedIndex)
                        val totalPv = cursor.getString(totalPvIndex)
                        val sourceTotalPv = cursor.getInt(sourceTotalPvIndex)
                        // The cover is only built when at least one of its columns is set
                        val cover = if (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) {
                            null
                        } else {
                            val vert = if (cursor.isNull(vertIndex)) null else cursor.getString(vertIndex)
                            val horz = if (cursor.isNull(horzIndex)) null else cursor.getString(horzIndex)
                            CoverImage(vert, horz)
                        }
                        // Arguments are positional and must match the BookShelf constructor order;
                        // cover sits between subClassName and badgeText.
                        rows.add(
                            BookShelf(
                                rowUserId, sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId,
                                lastChapterTitle, isGive, bookId, bookName, subClassName, cover, badgeText,
                                badgeColor, tId, folderName, orderFile, order, top, createTime, bookUpdateState,
                                bookChecked, totalPv, sourceTotalPv
                            )
                        )
                    }
                    rows
                } finally {
                    // The cursor is closed and query.d() is called even when reading a row throws,
                    // and both happen before the list is used.
                    cursor.close()
                    query.d()
                }
                // Store each book's reversed position in the loaded order as its orderFile, so the
                // first book keeps the highest value
                list.forEachIndexed { index, shelf ->
                    val shelfDao = database.bookShelfDao()
                    val tId = shelf.tId
                    val db: RoomDatabase = shelfDao.db as AppDatabase_Impl
                    db.b()
                    // updateOrderFileStatement takes three bindings in order: the new orderFile,
                    // tId and userId. Each book gets its own statement from a().
                    val updateStatement: e0_2 = shelfDao.updateOrderFileStatement as ShelfOrderStatement
                    val statement = updateStatement.a()
                    // With 3 loaded books the values written are 3, 2 and 1. The value never
                    // reaches 0, and the first book in the loaded order keeps the largest.
                    statement.bindFloat(1, list.size.toFloat() - index)
                    statement.bindString(2, tId)
                    statement.bindLong(3, userId)
                    // The nested finally blocks make k() run after c() even if the update or p()
                    // throws, and make d(statement) run last on every path.
                    try {
                        db.c()
                        try {
                            statement.executeUpdateDelete()
                            db.p()
                        } finally {
                            db.k()
                        }
                    } finally {
                        updateStatement.d(statement)
                    }
                }
                // This second pass walks getShelfBooks(argument) and writes order for each
                // returned row, still counting down from the first list's size. For a 3-book list,
                // indexes 0, 1 and 2 get 3, 2 and 1.
                database.bookShelfDao().getShelfBooks(argument).forEachIndexed { index, shelf ->
                    if (shelf.bookId > 0) {
                        val shelfDao = database.bookShelfDao()
                        val order = list.size.toFloat() - index
                        val tId = shelf.tId
                        val db: RoomDatabase = shelfDao.db as AppDatabase_Impl
                        db.b()
                        val updateStatement: e0_2 = shelfDao.updateOrderStatement as ShelfOrderStatement
                        val statement = updateStatement.a()
                        statement.bindFloat(1, order)
                        statement.bindString(2, tId)
                        statement.bindLong(3, userId)
                        try {
                            db.c()
                            try {
                                statement.executeUpdateDelete()
                                db.p()
                            } finally {
                                db.k()
                            }
                        } finally {
                            updateStatement.d(statement)
                        }
                    } else {
                        val shelfDao = database.bookShelfDao()
                        val order = list.size.toFloat() - index
                        val tId = shelf.tId
                        val folderName = shelf.folderName
                        val db: RoomDatabase = shelfDao.db as AppDatabase_Impl
                        db.b()
                        // This statement takes four bindings in order: order, tId, folderName and
                        // userId.
                        val updateStatement: e0_2 = shelfDao.updateFolderOrderStatement as ShelfOrderStatement
                        val statement = updateStatement.a()
                        statement.bindFloat(1, order)
                        statement.bindString(2, tId)
                        statement.bindString(3, folderName)
                        statement.bindLong(4, userId)
                        try {
                            db.c()
                            try {
                                statement.executeUpdateDelete()
                                db.p()
                            } finally {
                                db.k()
                            }
                        } finally {
                            updateStatement.d(statement)
                        }
                    }
                }
            }
            // taskType 2 passes argument straight to the receiver.
            2 -> (target as IntReceiver).receive(argument)
            3 -> {
                val view = target as CustomExpandableTextView
                // argument is added to the second text view's measured width and compared with the
                // parent's. For example, 300 + 50 = 350 > 320 shows collapse, while 250 + 50 = 300
                // shows expand.
                if (view.tvSecond.measuredWidth + argument > view.parent.measuredWidth) {
                    // Only one of the two views is made visible. Neither is hidden here, so the
                    // other keeps whatever visibility it already had.
                    view.collapse.visibility = View.VISIBLE
                } else {
                    view.expand.visibility = View.VISIBLE
                }
            }
            else -> {
                // Every taskType outside 0 to 3, including negative values, treats target as a
                // SideSheetBehavior. The View type argument is not checked at runtime.
                @Suppress("UNCHECKED_CAST")
                val behavior = target as SideSheetBehavior<View>
                val view = behavior.p.get() as View?
                if (view != null) {
                    behavior.F(view, argument, false)
                }
            }
        }
    }
}
