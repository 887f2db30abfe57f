/*
 * Compares two lists for RecyclerView's DiffUtil in one of two modes, chosen by which constructor
 * is called. Mode 0 diffs bookshelf entries (BookDetail) by book id and a set of displayed fields.
 * Mode 1 diffs paragraph comment items: ParagraphMultiItem matches by comment id, and
 * ItemParagraphCommentMine matches by like state and remote comment id. The two constructors store
 * the lists in opposite order, so every method maps firstList and secondList back to old and new
 * according to mode.
 */
package com.lanmevia.i18n.app.ui.bookshelf

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evbetor.app.util.CommonUtils
import group.deny.app.paragraph.ItemParagraphCommentMine
import group.deny.app.paragraph.ParagraphMultiItem
import app.model.BookDetail

class BookshelfDiffCallback : DiffUtil.Callback {

    private val firstList: List<Any?>
    private val secondList: List<Any?>
    /**
     * Set to 0 or 1 only by a constructor. Every override branches on it and treats any non-zero
     * value as mode 1.
     */
    private val mode: Int

    // Mode 0: firstList is the old list, secondList the new one
    constructor(firstList: List<Any?>, secondList: List<Any?>) {
        // A call whose first argument is typed ArrayList resolves to the other constructor,
        // because Kotlin picks the most specific overload; any other List lands here.
        this.mode = 0
        this.firstList = firstList
        this.secondList = secondList
    }

    // Mode 1: firstList is the new list, secondList the old one
    constructor(newList: ArrayList<Any?>, oldList: List<Any?>) {
        this.mode = 1
        this.firstList = newList
        this.secondList = oldList
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        when (mode) {
            0 -> {
                // Null entries are allowed in mode 0 but never match anything, so a null position
                // is treated as removed and reinserted.
                val old = firstList[oldItemPosition] as BookDetail?
                val new = secondList[newItemPosition] as BookDetail?
                return if (old != null && new != null) {
                    old.info.bookId == new.info.bookId
                } else false
            }
            else -> {
                // Mode 1 requires every element to be a MultiItemEntity; anything else throws
                // ClassCastException here.
                val old = secondList[oldItemPosition] as MultiItemEntity
                val new = firstList[newItemPosition] as MultiItemEntity
                // Items of different kinds never match. Two ItemParagraphCommentMine items with
                // null remoteComment on both sides match if comment.liked is equal.
                return if (old is ParagraphMultiItem && new is ParagraphMultiItem) {
                    old.paragraphData.commentId == new.paragraphData.commentId
                } else old is ItemParagraphCommentMine
                        && new is ItemParagraphCommentMine
                        && CommonUtils.isEqual(old.comment.liked, new.comment.liked)
                        && old.remoteComment?.commentId == new.remoteComment?.commentId
            }
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        var contentsTheSame = false
        when (mode) {
            0 -> {
                val old = firstList[oldItemPosition] as BookDetail?
                val new = secondList[newItemPosition] as BookDetail?
                if (old != null && new != null) {
                    // Boolean.and is a plain infix call, so every field is compared even after one
                    // already differs. A change in name, chapter title, author, cover, intro,
                    // status, read time, favorite flag or update time marks the item as changed.
                    if ((old.info.bookId == new.info.bookId)
                            .and(CommonUtils.isEqual(old.info.name, new.info.name))
                            .and(CommonUtils.isEqual(old.extension.chapterTitle, new.extension.chapterTitle))
                            .and(CommonUtils.isEqual(old.info.authorName, new.info.authorName))
                            .and(CommonUtils.isEqual(old.info.cover, new.info.cover))
                            .and(CommonUtils.isEqual(old.info.intro, new.info.intro))
                            .and(CommonUtils.isEqual(old.info.status == 2, new.info.status == 2))
                            .and(old.info.status == new.info.status)
                            .and(old.extension.readTime == new.extension.readTime)
                            .and(old.extension.favorite == new.extension.favorite)
                            .and(CommonUtils.isEqual(old.info.updateTime, new.info.updateTime))
                    ) contentsTheSame = true
                }
            }
            else -> {
                val old = secondList[oldItemPosition] as MultiItemEntity
                val new = firstList[newItemPosition] as MultiItemEntity
                // Remote comment fields are compared through safe calls, so two items that both
                // have a null remoteComment compare equal here unless liked differs.
                contentsTheSame = if (old is ParagraphMultiItem && new is ParagraphMultiItem) {
                    CommonUtils.isEqual(old.paragraphData.commentId, new.paragraphData.commentId)
                            .and(old.paragraphData.userId == new.paragraphData.userId)
                            .and(old.paragraphData.userAvatar == new.paragraphData.userAvatar)
                            .and(old.paragraphData.voteNum == new.paragraphData.voteNum)
                            .and(old.paragraphData.commentTimeSeconds == new.paragraphData.commentTimeSeconds)
                } else if (old is ItemParagraphCommentMine && new is ItemParagraphCommentMine) {
                    CommonUtils.isEqual(old.remoteComment?.commentId, new.remoteComment?.commentId)
                            .and(old.remoteComment?.userId == new.remoteComment?.userId)
                            .and(old.remoteComment?.userAvatar == new.remoteComment?.userAvatar)
                            .and(old.remoteComment?.voteNum == new.remoteComment?.voteNum)
                            .and(old.remoteComment?.commentTimeSeconds == new.remoteComment?.commentTimeSeconds)
                            .and(old.comment.liked == new.comment.liked)
                } else return false
            }
        }
        // Reached only with a computed result, because mixed item kinds in mode 1 have already
        // returned false.
        return contentsTheSame
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return when (mode) {
            // In mode 0, changed items get a non-null empty payload, so the adapter receives a
            // partial update rather than a bind with no payload. Mode 1 keeps the default null
            // payload.
            0 -> ""
            else -> super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

    override fun getOldListSize(): Int {
        return when (mode) {
            // The old size comes from firstList in mode 0 and from secondList in mode 1. For
            // example, mode 1 with a new list of 5 and an old list of 3 reports 3 here and 5 from
            // getNewListSize.
            0 -> firstList.size
            else -> secondList.size
        }
    }

    override fun getNewListSize(): Int {
        return when (mode) {
            0 -> secondList.size
            else -> firstList.size
        }
    }

}
