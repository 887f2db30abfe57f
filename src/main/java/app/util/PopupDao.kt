/*
 * Gives Room two reusable writes on PopupActEntity. The first is an insert that replaces any
 * conflicting row and is filled from an InterstitialAdItem; the second is a delete by uid.
 */
package app.util

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import entity.InterstitialAdItem

/** The rows of PopupActEntity: the reading positions kept per user. */
class PopupDao(val database: RoomDatabase) {

    val insertionAdapter = object : EntityInsertionAdapter<InterstitialAdItem>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `PopupActEntity` (`id`,`uid`,`bookId`,`chapterId`,`chapterPosition`) " +
                "VALUES (?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement?, entity: InterstitialAdItem) {
            val s = statement!!
            val id = entity.id
            // A null id binds SQL NULL rather than a number, so the column gets no value from the
            // item.
            if (id == null) s.bindNull(1) else s.bindLong(1, id.toLong())
            // Positions 2 to 5 follow the query's column order: uid, bookId, chapterId and
            // chapterPosition, each widened to a long.
            s.bindLong(2, entity.uid.toLong())
            s.bindLong(3, entity.bookId.toLong())
            s.bindLong(4, entity.chapterId.toLong())
            s.bindLong(5, entity.chapterPosition.toLong())
        }
    }

    /** Deletes the rows of the user bound to its one argument. */
    val deleteByUserStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "delete from PopupActEntity where uid=?"
    }
}
