/*
 * Builds the INSERT OR REPLACE statement of one table and binds the matching entity into it for
 * Room's insertion adapters. createQuery chooses the SQL by the table number given at
 * construction. bind chooses the column layout by the entity's runtime class. Both must describe
 * the same table, because bind never reads table. Embedded covers and nullable user fields bind
 * NULL when absent. bindUser is public in the companion so the user update adapter can reuse the
 * same column order.
 */
package app.util

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.ads.AdsConfigEntity
import app.ads.Book
import app.ads.BookMark
import app.ads.BookShelf
import app.ads.LibraryBook
import app.ads.UserEntity

/**
 * Inserts (or replaces) rows of the database's entities. [table] picks the entity, by the numbers
 * the DAOs build their adapters with: 9 ads_config, 10 book, 11 library, 12 and 18 book_shelf,
 * 13 bookmark, 19 user.
 */
class EntityInserter(database: RoomDatabase, private val table: Int) :
    EntityInsertionAdapter<Any>(database) {

    /**
     * Each query's placeholder count must equal the highest index bind writes for that entity: 17
     * for ads_config, 38 for book, 14 for library, 25 for book_shelf, 9 for bookmark and 21 for
     * user. An unknown number throws IllegalArgumentException here, when the adapter first builds
     * its statement rather than when it is constructed.
     */
    override fun createQuery(): String = when (table) {
        9 -> "INSERT OR REPLACE INTO `ads_config` (`id`,`userId`,`platform`,`page`,`pageTitle`,`desc`," +
            "`reward`,`showNum`,`interval`,`lastShowTime`,`totalNum`,`versionId`,`pageId`,`advertisType`," +
            "`nextAdIntervalTime`,`loopUnit`,`loopNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Of the 38 columns, the last two (vert, horz) are filled from the embedded cover by
        // bindCover.
        10 -> "INSERT OR REPLACE INTO `book` (`bookId`,`name`,`chapterCount`,`authorName`,`authorId`,`caption`," +
            "`shortCaption`,`category`,`subcategory`,`lastChapterId`,`lastChapterTitle`,`chapterUpdateTime`," +
            "`voteNumber`,`readNumber`,`status`,`label`,`tags`,`wordCount`,`sectionId`,`entireSubscribe`," +
            "`bookUpdateTime`,`chapterLatestUpdate`,`evaluation`,`bookUpdateState`,`score`,`bookTag`,`createTime`," +
            "`copyright`,`isOriginal`,`ageClass`,`authorHomeLink`,`totalPv`,`vipBookLabel`,`bookVip`,`isVipPreempt`," +
            "`isShortStory`,`vert`,`horz`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        11 -> "INSERT OR REPLACE INTO `library` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`," +
            "`chapterTitle`,`readTime`,`favorite`,`autoSubscribe`,`favTime`,`isGive`,`uid`,`badgeText`," +
            "`badgeColor`,`firstChapterId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Both numbers produce the same statement, so an adapter built with 12 or with 18 writes
        // book_shelf rows identically.
        12, 18 -> "INSERT OR REPLACE INTO `book_shelf` (`userId`,`sectionId`,`bookStatus`,`bookUpdate`," +
            "`bookChapters`,`lastChapterId`,`lastChapterTitle`,`isGive`,`bookId`,`bookName`,`subClassName`," +
            "`badgeText`,`badgeColor`,`tId`,`folderName`,`orderFile`,`order`,`top`,`createTime`,`bookUpdateState`," +
            "`bookChecked`,`totalPv`,`sourceTotalPv`,`vert`,`horz`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // nullif(?, 0) turns a bookmark id of 0 into NULL for the id column. Any other id is
        // written as given and replaces the stored row with that id.
        13 -> "INSERT OR REPLACE INTO `bookmark` (`id`,`bookId`,`chapterId`,`chapterPosition`,`indexPosition`," +
            "`chapterTitle`,`markDesc`,`createTime`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
        19 -> "INSERT OR REPLACE INTO `user` (`uid`,`nick`,`avatar`,`mobile`,`email`,`email_verify`,`regTime`," +
            "`vipLevel`,`vipTime`,`vipExpiredTime`,`coin`,`premium`,`dedicated_premium`,`checkedIn`,`vipState`," +
            "`lastLoginType`,`token`,`lastLoginTime`,`followAuthorNumber`,`user_identity`,`user_short_story`) " +
            "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> throw IllegalArgumentException("no entity for insert adapter $table")
    }

    /**
     * The caller must pass an entity of the class that matches table. A BookMark given to the
     * ads_config adapter would bind 9 values into a 17-column statement. Any other class throws
     * IllegalArgumentException.
     */
    override fun bind(statement: SupportSQLiteStatement?, entity: Any) {
        // The non-null assertion throws NullPointerException if the adapter is handed no
        // statement.
        val s = statement!!
        when (entity) {
            is AdsConfigEntity -> {
                // Indexes follow the column order of the ads_config query. Int fields are widened
                // with toLong, and lastShowTime is already a Long.
                s.bindString(1, entity.id); s.bindLong(2, entity.userId.toLong()); s.bindString(3, entity.platform)
                s.bindString(4, entity.page); s.bindString(5, entity.pageTitle); s.bindString(6, entity.desc)
                s.bindLong(7, entity.reward.toLong()); s.bindLong(8, entity.showNum.toLong())
                s.bindLong(9, entity.interval.toLong()); s.bindLong(10, entity.lastShowTime)
                s.bindLong(11, entity.totalNum.toLong()); s.bindLong(12, entity.versionId.toLong())
                s.bindLong(13, entity.pageId.toLong()); s.bindLong(14, entity.advertisType.toLong())
                s.bindLong(15, entity.nextAdIntervalTime.toLong()); s.bindString(16, entity.loopUnit)
                s.bindLong(17, entity.loopNum.toLong())
            }
            is Book -> {
                s.bindLong(1, entity.bookId.toLong()); s.bindString(2, entity.name)
                s.bindLong(3, entity.chapterCount.toLong()); s.bindString(4, entity.authorName)
                s.bindLong(5, entity.authorId.toLong()); s.bindString(6, entity.caption)
                s.bindString(7, entity.shortCaption); s.bindString(8, entity.category)
                s.bindString(9, entity.subcategory); s.bindLong(10, entity.lastChapterId.toLong())
                s.bindString(11, entity.lastChapterTitle); s.bindLong(12, entity.chapterUpdateTime)
                s.bindLong(13, entity.voteNumber.toLong()); s.bindLong(14, entity.readNumber.toLong())
                s.bindLong(15, entity.status.toLong()); s.bindString(16, entity.label); s.bindString(17, entity.tags)
                s.bindLong(18, entity.wordCount.toLong()); s.bindLong(19, entity.sectionId.toLong())
                // Booleans are stored as 1 or 0, so entireSubscribe = true binds 1 at column 20.
                s.bindLong(20, if (entity.entireSubscribe) 1L else 0L); s.bindLong(21, entity.bookUpdateTime)
                s.bindLong(22, entity.chapterLatestUpdate); s.bindString(23, entity.evaluation)
                // score is widened to a double and stored as REAL.
                s.bindLong(24, if (entity.bookUpdateState) 1L else 0L); s.bindDouble(25, entity.score.toDouble())
                s.bindString(26, entity.bookTag); s.bindLong(27, entity.createTime); s.bindString(28, entity.copyright)
                s.bindLong(29, entity.isOriginal.toLong()); s.bindString(30, entity.ageClass)
                s.bindString(31, entity.authorHomeLink); s.bindString(32, entity.totalPv)
                s.bindLong(33, entity.vipBookLabel.toLong()); s.bindLong(34, entity.bookVip.toLong())
                s.bindLong(35, entity.isVipPreempt.toLong()); s.bindLong(36, if (entity.isShortStory) 1L else 0L)
                // Fills columns 37 and 38 (vert, horz). A book with no twinkleVideo binds NULL
                // into both.
                bindCover(s, 37, entity.twinkleVideo?.vert, entity.twinkleVideo?.horz)
            }
            is LibraryBook -> {
                s.bindLong(1, entity.bookId.toLong()); s.bindLong(2, entity.chapterId.toLong())
                s.bindLong(3, entity.chapterPosition.toLong()); s.bindLong(4, entity.indexPosition.toLong())
                s.bindString(5, entity.chapterTitle); s.bindLong(6, entity.readTime)
                s.bindLong(7, if (entity.favorite) 1L else 0L); s.bindLong(8, if (entity.autoSubscribe) 1L else 0L)
                // userId is written to the column uid, the eleventh in the library query.
                s.bindLong(9, entity.favTime); s.bindLong(10, entity.isGive.toLong()); s.bindLong(11, entity.userId.toLong())
                s.bindString(12, entity.badgeText); s.bindString(13, entity.badgeColor)
                s.bindLong(14, entity.firstChapterId.toLong())
            }
            is BookShelf -> {
                s.bindLong(1, entity.userId.toLong()); s.bindLong(2, entity.sectionId.toLong())
                s.bindLong(3, entity.bookStatus.toLong()); s.bindLong(4, entity.bookUpdate)
                s.bindLong(5, entity.bookChapters.toLong()); s.bindLong(6, entity.lastChapterId.toLong())
                s.bindString(7, entity.lastChapterTitle); s.bindLong(8, entity.isGive.toLong())
                s.bindLong(9, entity.bookId.toLong()); s.bindString(10, entity.bookName)
                s.bindString(11, entity.subClassName); s.bindString(12, entity.badgeText)
                s.bindString(13, entity.badgeColor); s.bindString(14, entity.tId); s.bindString(15, entity.folderName)
                // The two order fields are bound as REAL, so an order of 2.5f is stored as 2.5.
                s.bindDouble(16, entity.orderFile.toDouble()); s.bindDouble(17, entity.order.toDouble())
                s.bindLong(18, entity.top.toLong()); s.bindLong(19, entity.createTime)
                s.bindLong(20, if (entity.bookUpdateState) 1L else 0L); s.bindLong(21, entity.bookChecked.toLong())
                s.bindString(22, entity.totalPv); s.bindLong(23, entity.sourceTotalPv.toLong())
                // Fills columns 24 and 25. Both are NULL when the shelf row has no badgeModel.
                bindCover(s, 24, entity.badgeModel?.vert, entity.badgeModel?.horz)
            }
            is BookMark -> {
                // id goes first because it feeds the nullif placeholder of the bookmark query.
                s.bindLong(1, entity.id.toLong()); s.bindLong(2, entity.bookId.toLong())
                s.bindLong(3, entity.chapterId.toLong()); s.bindLong(4, entity.chapterPosition.toLong())
                s.bindLong(5, entity.indexPosition.toLong()); s.bindString(6, entity.chapterTitle)
                s.bindString(7, entity.markDesc); s.bindLong(8, entity.createTime); s.bindLong(9, entity.userId.toLong())
            }
            is UserEntity -> bindUser(s, entity)
            else -> throw IllegalArgumentException("cannot insert ${entity.javaClass.name} into table $table")
        }
    }

    /** The embedded cover: both columns null when the row has no cover. */
    private fun bindCover(s: SupportSQLiteStatement, index: Int, vert: String?, horz: String?) {
        // Each value is checked separately, so a cover with only vert set binds vert at index and
        // NULL at index + 1.
        if (vert == null) s.bindNull(index) else s.bindString(index, vert)
        if (horz == null) s.bindNull(index + 1) else s.bindString(index + 1, horz)
    }

    /**
     * Kept static so EntityUpdater can bind a user row's 21 columns in exactly the same order
     * before adding its key.
     */
    companion object {
        /** Binds the 21 columns of a user row, in the order of the user table. */
        @JvmStatic
        fun bindUser(s: SupportSQLiteStatement, entity: UserEntity) {
            s.bindLong(1, entity.uid.toLong()); s.bindString(2, entity.nick); s.bindString(3, entity.avatar)
            s.bindString(4, entity.mobile); s.bindString(5, entity.email); s.bindLong(6, entity.emailVerify.toLong())
            s.bindLong(7, entity.regTime); s.bindLong(8, entity.vipLevel.toLong()); s.bindLong(9, entity.vipTime)
            s.bindLong(10, entity.vipExpiredTime); s.bindLong(11, entity.coin.toLong())
            s.bindLong(12, entity.premium.toLong()); s.bindLong(13, entity.dedicatedPremium.toLong())
            s.bindLong(14, if (entity.checkedIn) 1L else 0L); s.bindLong(15, if (entity.vipState) 1L else 0L)
            s.bindLong(16, entity.lastLoginType.toLong())
            // token is copied to a local so the null check smart-casts it. A null token is stored
            // as NULL rather than failing in bindString.
            val token = entity.token
            if (token == null) s.bindNull(17) else s.bindString(17, token)
            val lastLoginTime = entity.lastLoginTime
            // lastLoginTime is nullable, so a user who has never logged in gets NULL at column 18
            // instead of a number.
            if (lastLoginTime == null) s.bindNull(18) else s.bindLong(18, lastLoginTime)
            s.bindLong(19, entity.followAuthorNumber.toLong()); s.bindLong(20, entity.userIdentity.toLong())
            // 21 is the last column. The update adapter binds the WHERE key uid at index 22, right
            // after these.
            s.bindLong(21, if (entity.isShortStoryUser) 1L else 0L)
        }
    }
}
