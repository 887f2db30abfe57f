package com.elritix.data

import androidx.work.impl.model.toBookRecord
import app.ads.ExtendBook
import app.model.BookDetail
import app.model.BookExtension
import app.model.ChapterBuyInfo
import app.model.DownloadChapterItem
import app.model.ReadLogItem
import app.network.mapper.toImage
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.ChapterSubscribeInfoModel
import com.elritix.data.network.model.DownloadOptionsModel
import com.elritix.data.network.model.ReadLogItemModel
import domain.ChapterDownloadList

// The replies and rows BookDataRepository reads, as the screens show them.

/**
 * What the reader needs to know to sell a chapter: the chapter to buy (none when it is read
 * already or free) and its price.
 */
internal fun ChapterSubscribeInfoModel.toChapterSubscribeInfo(): ChapterBuyInfo = ChapterBuyInfo(
    if (isSubscribed || price <= 0) IntArray(0) else intArrayOf(chapterId),
    0L,
    "",
    false,
    discount.toString(),
    price.toString(),
    price.toString(),
    ""
)

/** A library row joined to its book, as the shelf and the history list show it. */
internal fun ExtendBook.toExtendBook(): BookDetail = BookDetail(
    book.toBookRecord(),
    BookExtension(
        bookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite, autoSubscribe, uid,
        isGive != 0, badgeText, badgeColor, firstChapterId
    )
)

/** The row itself, read as the shelf-by-update list reads its items. */
internal val ExtendBook.extendBook: ExtendBook
    get() = this

/** When the book's latest chapter came out (seconds). */
internal val ExtendBook.modifyAt: Long
    get() = book.chapterUpdateTime

internal fun DownloadOptionsModel.toChapterDownloadList(): ChapterDownloadList = ChapterDownloadList(
    items.map {
        DownloadChapterItem(
            it.chapterId, it.count, it.chapterCount, it.price, it.coins, it.discount, it.discountText, it.unlockNum
        )
    },
    specialBalance
)

/** One entry of the signed-in user's cloud reading history. */
internal fun ReadLogItemModel.toReadLogItem(): ReadLogItem = ReadLogItem(
    bookId, bookName, chapterId, chapterTitle, chapterCode, position, readTime, cover?.vert.orEmpty(), section,
    bookUpdate, lastChapterCode, className, subclassName, cover?.toImage(), bookChapters
)

/**
 * The chapters of a book that are stored on the device: the chapter store keeps each downloaded
 * or read chapter under its id.
 */
object UserChapterDownload {

    @JvmStatic
    fun cachedChapterIds(uid: Int, bookId: Int): Set<Int> =
        CacheClient.getChapterMmkv(bookId).allKeys().orEmpty().mapNotNull { it.toIntOrNull() }.toSortedSet()
}

/** The shelf op's row id, under the name the repository sets it by. */
internal var app.model.ShelfOp.id: Long
    get() = shelfId
    set(value) {
        shelfId = value
    }

// The library row under the names ChapterSaveRunnable copies it by.

/** Whether the book is on the shelf. */
internal val app.ads.LibraryBook.isLocked: Boolean
    get() = favorite

/** Whether the book's chapters are bought automatically. */
internal val app.ads.LibraryBook.isDownloaded: Boolean
    get() = autoSubscribe

internal val app.ads.LibraryBook.progress: Int
    get() = isGive

internal val app.ads.LibraryBook.badgeLevel: Int
    get() = firstChapterId
