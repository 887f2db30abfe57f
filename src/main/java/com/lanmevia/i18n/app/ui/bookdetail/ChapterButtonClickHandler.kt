/*
 * Drives the chapter preview button on the book detail screen in two stages, using the shadow
 * view's visibility as the only state. While the shadow is shown, a tap hides it, sets
 * chapterContent.lines to -1, clears the button's drawables and relabels it. Hiding the shadow
 * sends every later tap to the other branch.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import androidx.core.view.isVisible
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.elritix.domain.model.ChapterDetail
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginIntents
import group.deny.app.reader.ReaderActivity

internal class ChapterButtonClickHandler(private val detail: BookDetailActivity) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // The first tap expands the chapter preview, later taps move on to the next chapter.
        if (detail.mViewChapterShadow.isShown) {
            detail.mViewChapterShadow.isVisible = false
            detail.chapterContent.lines = -1
            detail.chapterButton.setCompoundDrawables(null, null, null, null)
            detail.chapterButton.text =
                detail.getString(R.string.detail_chapter_content_continue_read_next)
        } else {
            // The cast reads the ChapterDetail that ChapterDetailRef stores in the tag after a
            // successful load.
            val next = (detail.chapterContent.tag as ChapterDetail).nextChapter
            when {
                next == null -> {
                    androidx.work.impl.model.openEndPage(detail, detail.bookId)
                    val book = detail.book
                    // Only a non-null book whose status equals 2 gets the finished-reading toast.
                    // A null book or any other status gets the in-progress toast.
                    if (book != null && book.status == 2) {
                        CommonUtils.showToast(
                            detail.applicationContext,
                            detail.getString(R.string.message_finish_book_reading)
                        )
                    } else {
                        CommonUtils.showToast(
                            detail.applicationContext,
                            detail.getString(R.string.message_in_progress_book)
                        )
                    }
                }
                (next.vip == 1) && RepositoryProvider.getUserId() == 0 -> {
                    LoginIntents.launch(detail, "details")
                }
                else -> ReaderActivity.openReader(detail, detail.bookId, next.id, from = "details", source = "1")
            }
        }
    }
}
