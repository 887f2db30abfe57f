/*
 * Turns the current row of a cursor into LibraryEntity, Book, ExtendBook and UserEntity objects,
 * looking up every column by name through the private Cursor extensions below. extendBook reads a
 * library row and a book row from the same cursor row, so its query must carry both sets of column
 * names. Text columns become "" when SQL NULL, except where stringOrNull keeps the null.
 */
package dao

import android.database.Cursor
import app.ads.BadgeInfo
import app.ads.Book
import app.ads.ExtendBook
import app.ads.UserEntity
import androidx.room.util.getColumnIndexOrThrow
import entity.LibraryEntity

/**
 * Reads the current row of a query cursor into the row types of the app database, by column name
 * (a column the query lacks throws IllegalArgumentException).
 */
internal object RowReaders {

    /**
     * The column index is looked up again on every call, so each field read costs one name lookup.
     */
    private fun Cursor.int(name: String) = getInt(getColumnIndexOrThrow(this, name))

    private fun Cursor.long(name: String) = getLong(getColumnIndexOrThrow(this, name))

    /**
     * A NULL text column reads as "", so the non-null String fields of the row types never get
     * null.
     */
    private fun Cursor.string(name: String): String = getString(getColumnIndexOrThrow(this, name)) ?: ""

    /**
     * isNull is checked before getString so that SQL NULL stays null here instead of turning into
     * "".
     */
    private fun Cursor.stringOrNull(name: String): String? =
        getColumnIndexOrThrow(this, name).let { if (isNull(it)) null else getString(it) }

    /** A row of the table library. */
    fun library(c: Cursor) = LibraryEntity(
        c.int("bookId"), c.int("chapterId"), c.int("chapterPosition"), c.int("indexPosition"),
        c.string("chapterTitle"), c.long("readTime"), c.int("favorite") != 0, c.int("autoSubscribe") != 0,
        c.long("favTime"), c.int("isGive"), c.int("uid"), c.string("badgeText"), c.string("badgeColor"),
        c.int("firstChapterId")
    )

    /** A row of the table book (or of a view holding its columns). */
    fun book(c: Cursor): Book {
        // A BadgeInfo is built when either of vert and horz is present, and the missing one is
        // passed as null. When both are NULL, the book gets no badge at all.
        val vert = c.stringOrNull("vert")
        val horz = c.stringOrNull("horz")
        // Boolean columns such as entireSubscribe and bookUpdateState are stored as ints, and any
        // nonzero value reads as true.
        return Book(
            c.int("bookId"), c.string("name"), c.int("chapterCount"), c.string("authorName"), c.int("authorId"),
            if (vert == null && horz == null) null else BadgeInfo(vert, horz),
            c.string("caption"), c.string("shortCaption"), c.string("category"), c.string("subcategory"),
            c.int("lastChapterId"), c.string("lastChapterTitle"), c.long("chapterUpdateTime"), c.int("voteNumber"),
            c.int("readNumber"), c.int("status"), c.string("label"), c.string("tags"), c.int("wordCount"),
            c.int("sectionId"), c.int("entireSubscribe") != 0, c.long("bookUpdateTime"), c.long("chapterLatestUpdate"),
            c.string("evaluation"), c.int("bookUpdateState") != 0,
            c.getFloat(getColumnIndexOrThrow(c, "score")), c.string("bookTag"), c.long("createTime"),
            c.string("copyright"), c.int("isOriginal"), c.string("ageClass"), c.string("authorHomeLink"),
            c.string("totalPv"), c.int("vipBookLabel"), c.int("bookVip"), c.int("isVipPreempt"),
            c.int("isShortStory") != 0
        )
    }

    /** A row of the view extend_book: a library row and its book. */
    fun extendBook(c: Cursor): ExtendBook {
        // library(c) and book(c) both read the current row, so the cursor must not move between
        // the two reads.
        val library = library(c)
        return ExtendBook(
            book(c), library.bookId, library.chapterId, library.chapterPosition, library.indexPosition,
            library.chapterTitle, library.readTime, library.favorite, library.autoSubscribe, library.favTime,
            library.isGive, library.uid, library.badgeText, library.badgeColor, library.firstChapterId
        )
    }

    /** A row of the table user. */
    fun user(c: Cursor) = UserEntity(
        c.int("uid"), c.string("nick"), c.string("avatar"), c.string("mobile"), c.string("email"),
        c.int("email_verify"), c.long("regTime"), c.int("vipLevel"), c.long("vipTime"), c.long("vipExpiredTime"),
        c.int("coin"), c.int("premium"), c.int("dedicated_premium"), c.int("checkedIn") != 0,
        c.int("vipState") != 0, c.int("lastLoginType"), c.stringOrNull("token"),
        getColumnIndexOrThrow(c, "lastLoginTime").let { if (c.isNull(it)) null else c.getLong(it) },
        c.int("followAuthorNumber"), c.int("user_identity"), c.int("user_short_story") != 0
    )
}
