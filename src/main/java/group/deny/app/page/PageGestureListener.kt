/*
 * Turns touches on a BookPageView into reader actions: taps open chapter-end gift or comment
 * targets, paragraph comments or the menu, or flip pages; drags move the page; long presses select
 * a paragraph; flings finish or cancel a flip. All methods share the view's pageState, read as two
 * fields: a direction field under mask 0x70 (112) and a motion field under mask 0x700 (1792).
 * onDown resets the gesture, the first onScroll picks a direction, and onFling decides whether to
 * commit. In the motion field, 256 accompanies a running scroller animation, and every method
 * stops early while it is set.
 */
package group.deny.app.page

import android.content.Intent
import android.graphics.Rect
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import com.lanmevia.i18n.app.ui.comment.ChapterCommentActivity
import group.deny.app.reader.MenuAreaListener
import group.deny.app.reader.ReaderActivity
import group.deny.app.reader.ReaderPageCallbacks
import model.CoverPage
import app.text.layout.TextLine
import app.text.layout.TextPage
import renderer.CurlRenderer
import util.AppUtils
import kotlin.math.max
import kotlin.math.min

class PageGestureListener(private val bookPageView: BookPageView) : GestureDetector.OnGestureListener {
    override fun onDown(ev: MotionEvent): Boolean {
        bookPageView.run {
            val chapter = bookPageView.currentChapter
            // When a scroller animation is running, the new touch stops it and leaves the state as
            // it is. Otherwise the direction becomes undecided (64) and the motion field 512.
            // Zeroing the offsets makes onScroll measure from this touch only.
            if ((pageState and 0x700) == 256) {
                scroller.forceFinished(true)
            } else {
                updateState(64, 112)
                updateState(512, 1792)
            }
            offsetX = 0
            offsetY = 0
            return true
        }
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(ev: MotionEvent): Boolean {
        bookPageView.run {
            val chapter = currentChapter
            val currentChapter = bookPageView.currentChapter
            // The hit tests below run in a fixed priority order, and each one that matches returns
            // at once. While a paragraph is selected, a tap only clears the selection and redraws.
            if (chapter != null && chapter.selectedPosition >= 0) {
                chapter.selectedPosition = -1
                redrawCurrent()
                return true
            }
            if (chapter != null) {
                val x = ev.x.toInt()
                val y = ev.y.toInt()
                // The gift target is live only on the chapter's last page; its bounds are compared
                // with raw view coordinates.
                if (chapter.giftDrawable != null && chapter.pageIndex == chapter.pages.size - 1
                    && chapter.giftDrawable.bounds.contains(x, y)
                ) {
                    if (chapterEndGiftListener != null) {
                        chapterEndGiftListener!!.onRewardClick()
                    }
                    return true
                }
            }


            if (currentChapter != null) {
                val x = ev.x.toInt()
                val y = ev.y.toInt()

                if (currentChapter.commentDrawable != null && currentChapter.pageIndex == currentChapter.pages.size - 1 && currentChapter.commentDrawable.bounds.contains(
                        x, y
                    )
                ) {
                    if (chapterEndGiftListener != null) {
                        chapterEndGiftListener!!.onCommentClick(currentChapter.chapterId)
                    }
                    return true
                }
            }
            // comments more click
            if (currentChapter != null) {
                val x = ev.x.toInt()
                val y = ev.y.toInt()
                val cp = currentChapter
                // Only on the last page, there are two ways to hit this target. One is inside the
                // more-comments drawable. The other is a rectangle spanning the gift-comment
                // drawable's left, top and right, extended down to 10dp below the more-comments
                // drawable's bottom. For example, with the gift-comment top at 500 and the
                // more-comments bottom at 600, that second rectangle reaches 600 plus 10dp in
                // pixels.
                if (cp.commentMoreDrawable != null && ((cp.pageIndex
                        == cp.pages.size - 1 && cp.commentMoreDrawable.bounds.contains(
                            x, y
                        )) || (cp.giftCommentDrawable != null && Rect(
                            cp.giftCommentDrawable.bounds.left,
                            cp.giftCommentDrawable.bounds.top,
                            cp.giftCommentDrawable.bounds.right,
                            (cp.commentMoreDrawable.bounds.bottom + AppUtils.dpToPx(10f)).toInt()
                        ).contains(x, y) && cp.pageIndex == cp.pages.size - 1))
                ) {
                    if (chapterEndGiftListener != null) {
                        val chapterId = cp.chapterId
                        // The listener must be a ReaderPageCallbacks, or the cast throws.
                        // nextChapterId is 0 when there is no next chapter, and request code 110
                        // routes the result back to the activity.
                        val activity = (chapterEndGiftListener as ReaderPageCallbacks).activity
                        activity.commentChapterId = chapterId
                        val bookId = activity.bookId
                        val nextChapterId = activity.mViewModel.currentChapterDetail().nextChapter?.id ?: 0
                        val intent = Intent(activity, ChapterCommentActivity::class.java)
                        intent.putExtra("book_id", bookId)
                        intent.putExtra("chapter_id", chapterId)
                        intent.putExtra("next_chapter_id", nextChapterId)
                        intent.putExtra("chapter_name", cp.title)
                        activity.startActivityForResult(intent, 110)
                    }
                    return true
                }
            }
            if (currentChapter != null && currentChapter.showComments) {
                // Moves the tap into the text area's coordinates: left padding off x; twice the
                // top padding, the title height and the spacing off y. onLongPress uses the same
                // offsets.
                val x = ev.x - pageLayout.padding.left();
                val y = ev.y - 2 * pageLayout.padding.top() - pageLayout.title.height() - pageLayout.padding.spacing();
                val page = currentChapter.pages[currentChapter.pageIndex]
                if (page is TextPage) {
                    val lines: List<TextLine> = page.lines
                    // find the line under the tap by its vertical position
                    val index = lines.binarySearch { line ->
                        when {
                            line.remainingSpace > y -> 1
                            line.remainingSpace + currentChapter.textLineHeight < y -> -1
                            else -> 0
                        }
                    }
                    if (index >= 0) {
                        val line: TextLine = page.lines[index]
                        // Comment markers exist only at paragraph ends, and commentRects is keyed
                        // by paragraph index.
                        if (line.endOfParagraph) {
                            val commentRect = currentChapter.commentRects[line.indexOfParagraph]
                            if (commentRect != null && RectF(commentRect).contains(x, y)) {
                                currentChapter.pendingPosition = line.indexOfParagraph
                                // The paragraph number passed on is one-based.
                                val position = currentChapter.pendingPosition + 1
                                val sb = StringBuilder()
                                val textPage = currentChapter.pages[currentChapter.pageIndex] as TextPage
                                for (textLine in textPage.lines) {
                                    if (textLine.indexOfParagraph == currentChapter.pendingPosition) {
                                        var length = 0
                                        for (word in textLine.words) {
                                            length += word.length
                                        }
                                        sb.append(
                                            currentChapter.text, textLine.offsetInText,
                                            textLine.offsetInText + length
                                        )
                                    }
                                }
                                sb.toString()
                                ReaderActivity.openParagraphComment(
                                    (readerEventListener as ReaderPageCallbacks).activity, position, false
                                )
                                redrawCurrent()
                                return true;
                            }
                        }
                    }
                }
            }
            // A tap in the menu area toggles the controller view. It returns true even without a
            // listener, so it never flips a page.
            val x = ev.x.toInt()
            val y = ev.y.toInt()
            if (bounds.contains(x, y)) {
                if (onMenuAreaClickListener != null) {
                    val page = if (currentChapter != null) currentChapter.pages[currentChapter.pageIndex] else null
                    if (page !is CoverPage && page is TextPage) {
                        page.lines.isEmpty()
                    }
                    val activity = (onMenuAreaClickListener as MenuAreaListener).receiver as ReaderActivity
                    activity.mControllerView.toggle()
                }
                return true
            }

            val touchX = ev.x
            val touchY = ev.y
            // The next-page zone is the right quarter, plus the bottom quarter from x at a quarter
            // of the width. For example, at 1080x1920 that is x≥810, or x≥270 with y≥1440.
            // refreshNextPage prepares the page before flipToNext starts. When checkReachEnd
            // returns true, the tap is consumed without flipping.
            if (touchX >= viewWidth * 3 / 4.0f || (touchX >= viewWidth / 4.0f && touchY >= viewHeight * 3 / 4f)) {
                if ((pageState and 0x700) != 256) {
                    if (checkReachEnd()) {
                        return true
                    }
                    refreshNextPage()
                    flipToNext()
                    return true
                }
            }

            // The previous-page zone is the left quarter, plus the top quarter up to three
            // quarters of the width; at 1080x1920 that is x≤270, or x≤810 with y<480. Because the
            // next-page check comes first, x=810 with y<480 flips forward. Taps outside both zones
            // do nothing but are still consumed.
            if (touchX <= viewWidth / 4.0f || (touchX <= viewWidth * 3 / 4.0f && touchY < viewHeight / 4f)) {
                if ((pageState and 0x700) != 256) {
                    if (checkReachStart()) {
                        return true
                    }
                    refreshPrevPage()
                    flipToPrev()
                }
            }
            return true
        }
    }

    override fun onScroll(
        ev0: MotionEvent,
        ev1: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        bookPageView.run {
            val chapter = bookPageView.currentChapter
            val currentChapter = bookPageView.currentChapter
            // A drag while a paragraph is selected only clears the selection.
            if (chapter != null && chapter.selectedPosition >= 0) {
                chapter!!.selectedPosition = -1
                redrawCurrent()
                return true
            }
            if ((pageState and 0x700) == 256) {
                return true
            }

            // Offsets are measured from the down event, not from the incremental distances.
            offsetX = (ev1.x - ev0.x).toInt()
            offsetY = (ev1.y - ev0.y).toInt()

            // The direction is fixed once, on the first scroll while still undecided. CurlRenderer
            // reads a downward drag (offsetY>0) as going back; other renderers read a rightward
            // drag (offsetX>0) as going back. For example, dragging 30px right sets direction 16
            // and loads the previous page.
            if ((pageState and 0x70) == 64) {
                val prev = if (pageRenderer is CurlRenderer) offsetY > 0 else offsetX > 0
                if (prev) {
                    refreshPrevPage()
                    updateState(16, 112)
                } else {
                    refreshNextPage()
                    updateState(32, 112)
                }
            }

            val flipState = pageState and 0x70
            // With no earlier page in the chapter and no previous chapter, the drag is consumed
            // without moving anything.
            if (flipState == 16 && !currentChapter!!.hasPreviousPage() && prevChapter == null
            ) {
                return true
            } else if (flipState == 16) {
                if (checkReachStart()) {
                    return true
                }

                // The previous-page position follows the finger but never goes below -pageOffset.
                // For example, with pageOffset 1080, an offsetX of -1200 becomes -1080.
                scrollCurrX = max(
                    offsetX.toFloat(),
                    -pageRenderer.pageOffset().toFloat()
                )
                scrollCurrY = max(
                    offsetY.toFloat(),
                    -pageRenderer.pageOffset().toFloat()
                )
            }

            if (flipState == 32 && !currentChapter!!.hasNextPage() && nextChapter == null
            ) {
                return true
            } else if (flipState == 32) {
                if (checkReachEnd()) {
                    return true
                }
                // The next-page position starts at the far edge and moves by the offset, capped at
                // the view size. For example, with width 1080, offsetX -300 gives 780, and a drag
                // back to +50 stays at 1080.
                scrollCurrX = min(viewWidth + offsetX.toFloat(), viewWidth.toFloat())
                scrollCurrY = min(viewHeight + offsetY.toFloat(), viewHeight.toFloat())
            }

            // Motion 1024 marks an active drag; onFling only animates a snap-back from this state.
            updateState(1024, 1792)
            invalidate()
            return true
        }
    }

    override fun onLongPress(ev: MotionEvent) {
        bookPageView.run {
            val chapter = currentChapter ?: return
            val x = ev.x - pageLayout.padding.left()
            val y = ev.y - 2 * pageLayout.padding.top() - pageLayout.title.height() - pageLayout.padding.spacing()
            var target: TextLine? = null;
            val page = chapter.pages[chapter.pageIndex]

            if (page is TextPage) {
                val lines = page.lines
                if (lines.isNotEmpty()) {
                    // Finds the last line whose top is at or above y, keeping
                    // lines[s].remainingSpace ≤ y and lines[e] > y. For example, with tops 0, 60,
                    // 120 and 180 and y=130, c=2 sets s=2 and c=3 sets e=3, which ends on the line
                    // at 120. A y above the first line leaves s at 0, and the rectangle test then
                    // rejects it.
                    var s = 0
                    var e = lines.size
                    while (e - s > 1) {
                        val c = (s + e) / 2;
                        val current = lines[c]
                        if (current.remainingSpace > y) {
                            e = c
                        } else {
                            s = c
                        }
                    }
                    val current = lines[s]
                    val top = current.remainingSpace.toFloat()
                    var right = 0f
                    // A paragraph's last line can be shorter, so its hit area ends at its own
                    // width; other lines span the full text width.
                    if (current.endOfParagraph) {
                        right += current.width
                    } else {
                        right += chapter.textWidth
                    }
                    val rect = RectF(0f, top, right.toFloat(), top + chapter.textLineHeight)
                    if (rect.contains(x.toFloat(), y.toFloat())) {
                        target = current
                    }
                }
            }
            // If nothing is hit, an earlier selection, if any, is reported again.
            if (target != null) {
                chapter.selectedPosition = target!!.indexOfParagraph
            }
            if (chapter.selectedPosition >= 0) {
                val page = chapter.pages[chapter.pageIndex] as TextPage

                val sb = StringBuilder()
                if (chapter.selectedPosition >= 0) {
                    // Gathers the paragraph's text from its lines on this page only. Each line
                    // contributes the chapter text from offsetInText for the summed word lengths;
                    // for example, offset 200 with words of lengths 4, 1 and 6 gives text[200,
                    // 211).
                    for (textLine in page.lines) {
                        if (textLine.indexOfParagraph == chapter.selectedPosition) {
                            var length = 0
                            for (word in textLine.words) {
                                length += word.length
                            }
                            sb.append(
                                chapter.text, textLine.offsetInText,
                                textLine.offsetInText + length
                            )
                        }
                    }
                }

                val s = sb.toString()

                chapter.lineCache.get(chapter.selectedPosition + 1)
                // The position passed on is one-based; readerEventListener must be set, or the !!
                // throws.
                readerEventListener!!.onTextSelected(chapter.selectedPosition + 1, s)
                redrawCurrent()
            }

        }
    }

    override fun onFling(
        ev0: MotionEvent,
        ev1: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        bookPageView.run {
            val state = pageState
            if ((state and 0x700) == 256) {
                return true
            }

            offsetX = (ev1.x - ev0.x).toInt()
            offsetY = (ev1.y - ev0.y).toInt()

            // Any direction other than next, including still undecided, falls to the previous-page
            // branch below.
            if ((pageState and 0x70) == 32) {
                if (checkReachEnd()) return true
                // The next flip commits once the page is dragged past the middle or the leftward
                // fling is fast enough. For example, at width 1080 a scrollCurrX of 500 commits.
                // With CurlRenderer the threshold is two thirds of the height, measured on the
                // vertical axis.
                var startNextPage = scrollCurrX < viewWidth / 2.0f || (-velocityX > minFlingVelocity)
                var startNextPageAnim = scrollCurrX < viewWidth
                if (pageRenderer is CurlRenderer) {
                    startNextPage = scrollCurrY < (viewHeight / 3.0f) * 2 || (-velocityY > minFlingVelocity)
                    startNextPageAnim = scrollCurrY < viewHeight
                }

                if (startNextPage) {
                    flipToNext()
                } else if (startNextPageAnim && (pageState and 0x700) == 1024
                ) {
                    // Otherwise the page animates back over 400ms, from (viewWidth+offsetX,
                    // viewHeight+offsetY) to rest at (viewWidth, viewHeight). Motion 256 blocks
                    // other gestures until the animation ends.
                    updateState(256, 1792)
                    updateState(64, 112)
                    scroller.startScroll(
                        viewWidth + offsetX,
                        viewHeight + offsetY,
                        -offsetX,
                        -offsetY,
                        400
                    )
                    postInvalidate()
                }
            } else {
                if (checkReachStart()) return true
                // The previous flip commits past half the width or on a fast enough rightward
                // fling; with CurlRenderer the threshold is one third of the height.
                var startPrevPage = scrollCurrX > viewWidth / 2.0f || (velocityX > minFlingVelocity)
                var startPrevPageAnim = scrollCurrX > -pageRenderer.pageOffset()
                if (pageRenderer is CurlRenderer) {
                    startPrevPage = scrollCurrY > viewHeight / 3.0f || (velocityY > minFlingVelocity)
                    startPrevPageAnim = scrollCurrY > 0
                }

                if (startPrevPage) {
                    flipToPrev()
                } else if (startPrevPageAnim && (pageState and 0x700) == 1024
                ) {
                    updateState(256, 1792)
                    updateState(64, 112)
                    // The snap-back ends at -pageOffset. For example, offsetX 200 with pageOffset
                    // 1080 scrolls by -1280, from 200 to -1080.
                    scroller.startScroll(
                        offsetX,
                        offsetY,
                        -offsetX - pageRenderer.pageOffset(),
                        -offsetY - pageRenderer.pageOffset(),
                        400
                    )
                    postInvalidate()
                }
            }
            return true
        }
    }

}
