/*
 * Displays book pages as a custom View that holds up to three loaded chapters (previous, current,
 * next) and two full-size page bitmaps, and turns pages with an OverScroller animation drawn by an
 * interchangeable PageRenderer. onSizeChanged allocates the bitmaps and calls onConfigChanged,
 * which paints the theme background, lays out every loaded chapter and draws the current page into
 * bitmapFront; refreshNextPage or refreshPrevPage draws the neighbouring page into bitmapBack.
 * flipToNext and flipToPrev set bits in pageState and start the scroller, and computeScroll feeds
 * the scroll position to onDraw. When the scroll ends, computeScroll advances the page or rotates
 * the chapter slots, swaps the two bitmaps and notifies the listeners. onTouchEvent tracks raw
 * pointer events itself and passes down, scroll, tap and fling events to the PageGestureListener
 * built around this view.
 */
package group.deny.app.page

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Handler
import android.util.AttributeSet
import android.view.ContextMenu
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.OverScroller

import androidx.collection.LruCache
import androidx.work.impl.model.openEndPage

import renderer.PageRenderer
import app.reader.layout.TextLayout
import app.model.BookInfo
import pages.EndPage
import app.text.layout.TextPage
import renderer.OverlayRenderer
import renderer.TranslationRenderer
import renderer.TranslationVerticalRenderer

import com.evbetor.app.common.config.FlipAnimation
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.elritix.domain.model.ChapterDetail
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginActivity

import group.deny.reader.config.ConfigChangeListener

import group.deny.app.reader.FlipAnimationListener
import group.deny.app.reader.GestureTracker
import group.deny.app.reader.ReaderActivity
import group.deny.app.reader.ReaderListener
import group.deny.app.reader.ReaderPageCallbacks
import group.deny.app.reader.ShareImageRenderer

import kotlin.math.abs

@Suppress("PrivatePropertyName")
class BookPageView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0), ConfigChangeListener {

    /**
     * Must be assigned before the first size change, setChapter or setBattery, because
     * onSizeChanged writes its content size and those methods pass it to the chapters; reading an
     * unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var pageLayout: TextLayout
    /**
     * Its owner is cast to GestureTracker in init and onTouchEvent, and that object holds the
     * velocity tracker, anchor positions, flags and message handler used by the touch handling
     * below.
     */
    val gestureTracker = FlipAnimationListener(context, PageGestureListener(this))
    /**
     * A DecelerateInterpolator factor of 1.25 eases out as 1 - (1 - t)^2.5, so the flip slows more
     * sharply near its end than with the default factor of 1.
     */
    val scroller = OverScroller(context, DecelerateInterpolator(1.25f))
    /**
     * Bound to backgroundBitmap in onSizeChanged; onConfigChanged paints the theme background
     * through it, but only when the theme flag is set.
     */
    val drawCanvas = Canvas()
    /**
     * Full-view RGB_565 bitmap holding the painted theme background, passed to every chapter draw
     * call.
     */
    lateinit var backgroundBitmap: Bitmap

    /**
     * The page shown while idle; redrawCurrent and onConfigChanged draw the current page here.
     */
    lateinit var bitmapFront: Bitmap
    /**
     * Target of refreshNextPage and refreshPrevPage; when a flip completes, computeScroll swaps it
     * with bitmapFront, so the page drawn here becomes the shown page.
     */
    lateinit var bitmapBack: Bitmap
    /**
     * The three slots rotate in computeScroll: moving forward past the last page makes the current
     * chapter previous and the next chapter current, moving back mirrors that, and the slot left
     * behind becomes null.
     */
    var prevChapter: ChapterPage? = null
    var nextChapter: ChapterPage? = null
    /**
     * Dereferenced with !! in the refresh, flip, scroll and reach checks, so setChapter has to run
     * before any of them.
     */
    var currentChapter: ChapterPage? = null

    val minFlingVelocity: Int =
        ViewConfiguration.get(context).scaledMinimumFlingVelocity

    // 视图宽高
    var viewWidth: Int = 0
    var viewHeight: Int = 0

    /**
     * The middle half of the view, set in onMeasure with integer division; for 1080 by 1920 it is
     * (270, 480, 810, 1440).
     */
    val bounds = Rect()
    lateinit var pageRenderer: PageRenderer

    /**
     * Maps the flip setting to a renderer; the two translation renderers each get a fresh Matrix,
     * and any other value falls back to OverlayRenderer, as OVERLAY does.
     */
    fun setAnimatorRender(flipAnimation: FlipAnimation) {
        pageRenderer = when (flipAnimation) {
            FlipAnimation.OVERLAY -> OverlayRenderer()
            FlipAnimation.TRANSLATION -> TranslationRenderer().apply {
                matrix = Matrix()
            }

            FlipAnimation.TRANSLATION_VERTICAL -> TranslationVerticalRenderer().apply {
                matrix = Matrix()
            }

            else -> OverlayRenderer()
        }
    }

    var chapterEndGiftListener: PageEventListener? = null

    fun setOnChapterEndGiftDrawableClickListener(listener: PageEventListener?) {
        this.chapterEndGiftListener = listener
    }

    /**
     * 翻页状态
     */
    var pageState = DEFAULT_FLAG

    /**
     * Cast to ReaderActivity by the flip methods and the reach checks, so it must be a non-null
     * ReaderActivity when they run; casting null or another type to a non-null type throws.
     */
    var readerCallback: ReaderListener? = null

    var onMenuAreaClickListener: PageStateListener? = null

    fun setOnMenuAreaClick(listener: PageStateListener?) {
        this.onMenuAreaClickListener = listener
    }

    /**
     * Whenever it is present, it is cast to ReaderPageCallbacks, both for page and chapter
     * notifications and to reach the activity in the reach checks.
     */
    internal var readerEventListener: PageLoadListener? = null

    fun setReaderEventListener(listener: PageLoadListener?) {
        this.readerEventListener = listener
    }

    /**
     * The setter is renamed for the JVM because the generated setBattery(float) would clash with
     * the setBattery(Float) function below, which also pushes the level to the chapters.
     */
    @set:JvmName("assignBattery")
    var battery = 0f

    @JvmField
    var coverBitmap: Bitmap? = null

    /**
     * Points at commentBgDay or commentBgNight and is assigned only in onConfigChanged when the
     * theme flag is set; onSizeChanged makes that call, so page drawing depends on a size change
     * having happened first.
     */
    lateinit var commentBg: CountBadgeDrawable

    private val commentBgDay: CountBadgeDrawable

    private val commentBgNight: CountBadgeDrawable

    /**
     * Holds at most five entries keyed by Int, counted by entry since sizeOf is not overridden;
     * emptied on every layout or reload in onConfigChanged.
     */
    val bitmapCache =
        LruCache<Int, CountBadgeDrawable>(5)

    private var showAd = true

    /**
     * Sets the idle run state and no gesture, so onDraw shows just bitmapFront until a flip
     * starts; DEFAULT_FLAG alone matches neither field.
     */
    init {
        updateState(STATE_RUN_IDLE, STATE_RUNNING_MASK)
        updateState(STATE_GESTURE_NONE, STATE_GESTURE_MASK)

        (gestureTracker.owner as GestureTracker).isLongpressEnabled = true
        pageRenderer = OverlayRenderer()
        // Both badges wrap the same comment background drawable and differ only in their colour,
        // one for day themes and one for night; onConfigChanged picks between them.
        commentBgDay = CountBadgeDrawable(
            resources.getDrawable(R.drawable.ic_reader_comment_bg, null),
            Color.parseColor("#979797")
        )
        commentBgNight = CountBadgeDrawable(
            resources.getDrawable(R.drawable.ic_reader_comment_bg, null),
            Color.parseColor("#FF94938F")
        )
    }

    @JvmField
    var coverItem: ShareImageRenderer? = null

    /**
     * Builds the share renderer for the book and queues the redraw on the view's message queue
     * instead of invalidating at once.
     */
    fun setCoverItem(item: BookInfo) {
        coverItem = ShareImageRenderer(item, context)
        postDelayed({
            invalidate()
        }, 0L)
    }

    /**
     * Repaints immediately only when the current chapter shows a header and has no previous page;
     * in every other case the bitmap is just stored.
     */
    fun setCoverBitmap(bitmap: Bitmap) {
        this.coverBitmap = bitmap
        val chapter = currentChapter
        if (chapter?.showHeader == true && !chapter.hasPreviousPage()) {
            redrawCurrent()
        }
    }

    /**
     * A real change calls onConfigChanged with only the layout flag, so every loaded chapter is
     * laid out again without reloading text or repainting the background; setting the same value
     * does nothing.
     */
    fun setShowAd(show: Boolean) {
        if (showAd != show) {
            showAd = show
            onConfigChanged(false, true, false)
        }
    }

    /**
     * Prepares bitmapBack for a forward flip, and the swap in computeScroll later shows it.
     */
    fun refreshNextPage() {
        val chapter = currentChapter!!
        if (chapter.hasNextPage()) {
            // Inside the chapter, only a following TextPage is drawn; any other page type leaves
            // bitmapBack as it was.
            if (chapter.pages[chapter.pageIndex + 1] is TextPage) {
                chapter.drawPage(
                    commentBg,
                    backgroundBitmap,
                    bitmapBack,
                    chapter.pageIndex + 1,
                    pageLayout
                )
            }
        } else {
            // Past the chapter's last page, the next chapter is set to position 0 and its current
            // page drawn; with no next chapter loaded, nothing is drawn.
            nextChapter?.let {
                it.updateCurrentIndex(0L)
                it.drawCurrentPage(commentBg, backgroundBitmap, bitmapBack, pageLayout)
            }
        }
    }

    fun refreshPrevPage() {
        val chapter = currentChapter!!
        if (chapter.hasPreviousPage()) {

            // A previous TextPage is drawn by the chapter, and an EndPage is rendered by the
            // chapter's pageListener when one is set; other page types are skipped.
            when (chapter.pages[chapter.pageIndex - 1]) {
                is TextPage -> chapter.drawPage(
                    commentBg,
                    backgroundBitmap,
                    bitmapBack,
                    chapter.pageIndex - 1,
                    pageLayout
                )

                is EndPage -> chapter.pageListener?.render(bitmapBack)
            }
        } else {
            // At the chapter start, the previous chapter is moved to its last page before drawing;
            // with 12 pages that is index 11.
            prevChapter?.let {
                it.setPageIndex(it.pages.size - 1)
                it.drawCurrentPage(commentBg, backgroundBitmap, bitmapBack, pageLayout)
            }
        }
    }

    /**
     * The scroller position handed to the renderer; both values are reset to 0 when an animation
     * completes.
     */
    var scrollCurrX: Float = 0f
    var scrollCurrY: Float = 0f


    /**
     * Acts only in the START run state: it copies the scroller position and invalidates each frame
     * until the scroll ends, then commits the flip, returns to idle with no gesture and
     * invalidates once more.
     */
    override fun computeScroll() {
        when (pageState and STATE_RUNNING_MASK) {
            STATE_RUN_START -> {
                if (scroller.computeScrollOffset()) {
                    scrollCurrX = scroller.currX.toFloat()
                    scrollCurrY = scroller.currY.toFloat()
                    invalidate()
                } else {
                    // The scroll has ended. A NEXT or PREV gesture commits its page move here,
                    // while NONE (snapping back to the same page) only needs the reset below.
                    when (pageState and STATE_GESTURE_MASK) {
                        STATE_GESTURE_NEXT -> {
                            val chapter = currentChapter!!
                            if (chapter.hasNextPage()) {
                                chapter.pageIndex += 1
                                chapter.updateReadPosition()

                                // Swaps the two bitmaps: also yields the old back bitmap first,
                                // its block stores the old front in bitmapBack, and the old back
                                // is then assigned to bitmapFront.
                                bitmapFront = bitmapBack.also { bitmapBack = bitmapFront }
                                // 通知页面索引变化
                                readerEventListener?.let {
                                    (it as ReaderPageCallbacks).onPageChanged(
                                        chapter.pageIndex,
                                        chapter.pages.size,
                                        chapter.getCurrentItemType()
                                    )
                                }

                            } else if (nextChapter != null) {
                                // Crossing into the next chapter rotates the slots and clears
                                // nextChapter, so until a new next chapter is assigned, a further
                                // flip past this chapter takes the loading path in flipToNext.
                                val next = nextChapter!!
                                prevChapter = currentChapter
                                currentChapter = next
                                nextChapter = null
                                bitmapFront = bitmapBack.also { bitmapBack = bitmapFront }

                                // 通知章节加载状态和页面索引变化
                                readerEventListener?.let {
                                    val callbacks = it as ReaderPageCallbacks
                                    // The new chapter is reported with index 0, then selected by
                                    // its id.
                                    callbacks.onPageChanged(0, next.pages.size, next.getCurrentItemType())
                                    callbacks.onChapterSelected(next.chapterId)
                                }

                                // Only a forward chapter change asks the activity to preload; the
                                // backward branch below does not.
                                readerCallback?.let { (it as ReaderActivity).preloadChapter() }
                            }
                        }

                        STATE_GESTURE_PREV -> {
                            val chapter = currentChapter!!
                            if (chapter.hasPreviousPage()) {
                                chapter.pageIndex -= 1
                                chapter.updateReadPosition()
                                bitmapFront = bitmapBack.also { bitmapBack = bitmapFront }
                                // 通知页面索引变化
                                readerEventListener?.let {
                                    (it as ReaderPageCallbacks).onPageChanged(
                                        chapter.pageIndex,
                                        chapter.pages.size,
                                        chapter.getCurrentItemType()
                                    )
                                }

                            } else if (prevChapter != null) {
                                val prev = prevChapter!!
                                nextChapter = currentChapter
                                currentChapter = prev
                                prevChapter = null
                                bitmapFront = bitmapBack.also { bitmapBack = bitmapFront }

                                // 通知章节加载状态和页面索引变化
                                readerEventListener?.let {
                                    val callbacks = it as ReaderPageCallbacks
                                    // Here the reported index is prev.pageIndex, the last page
                                    // that refreshPrevPage selected.
                                    callbacks.onPageChanged(prev.pageIndex, prev.pages.size, prev.getCurrentItemType())
                                    callbacks.onChapterSelected(prev.chapterId)
                                }
                            }
                        }
                    }
                    // Reached for every gesture, including one with no page left to move to, in
                    // which case the bitmaps stay unswapped and the view simply returns to idle.
                    updateState(STATE_RUN_IDLE, STATE_RUNNING_MASK)
                    updateState(STATE_GESTURE_NONE, STATE_GESTURE_MASK)

                    scrollCurrX = 0f
                    scrollCurrY = 0f

                    invalidate()
                }
            }
        }
    }

    /**
     * When the current chapter has no earlier page and no previous chapter is loaded, asks the
     * activity for one and returns without animating; otherwise starts a backward flip.
     */
    fun flipToPrev() {
        if (!currentChapter!!.hasPreviousPage() && prevChapter == null) {
            val activity = readerCallback as ReaderActivity
            // Nothing is requested while the progress indicator is visible, so repeated flips
            // during a load send no second request.
            if (!activity.mProgressIndicator.isShown) {
                // The detail is the fourth component of getCurrentChapter(); flipToNext reads the
                // fifth.
                val detail: ChapterDetail? = activity.mViewModel.getCurrentChapter().component4()

                if (detail != null) {
                    // A detail with vip 1 while the user id is 0 opens LoginActivity, tagged with
                    // source_page reader, instead of loading.
                    if (detail.vip == 1 && RepositoryProvider.getUserId() == 0
                    ) {
                        activity.startActivity(Intent(activity, LoginActivity::class.java).apply {
                            putExtra("source_page", "reader")
                        })
                    } else {
                        activity.setLoadingVisible(true)
                        activity.navigationMode = -1
                        activity.mViewModel.loadPrevChapter(
                            detail.id,
                            false
                        )

                    }
                }
            }

            return
        }

        // Run START with gesture PREV tells computeScroll and onDraw which direction and bitmap
        // order to use.
        updateState(STATE_RUN_START, STATE_RUNNING_MASK)
        updateState(STATE_GESTURE_PREV, STATE_GESTURE_MASK)

        // The scroll runs from the drag offset to the full view size; from x 200 on a 1080-wide
        // view it covers dx 880 over 400 ms, and both axes are animated.
        val dx: Int = viewWidth - offsetX
        val dy: Int = viewHeight - offsetY
        scroller.startScroll(offsetX, offsetY, dx, dy, FLIP_ANIMATION_DURATION)
        postInvalidate()
    }

    /**
     * Forward counterpart of flipToPrev; when no next page or chapter exists, it sets
     * navigationMode 1 and calls loadNextChapter instead of animating.
     */
    fun flipToNext() {
        if (!currentChapter!!.hasNextPage() && nextChapter == null) {
            val activity = readerCallback as ReaderActivity
            if (!activity.mProgressIndicator.isShown) {
                val detail: ChapterDetail? = activity.mViewModel.getCurrentChapter().component5()

                if (detail != null) {
                    if (detail.vip == 1 && RepositoryProvider.getUserId() == 0) {
                        activity.startActivity(Intent(activity, LoginActivity::class.java).apply {
                            putExtra("source_page", "reader")
                        })
                    } else {
                        activity.setLoadingVisible(true)
                        activity.navigationMode = 1
                        activity.mViewModel.loadNextChapter(
                            detail.id,
                            false
                        )
                    }
                }
            }

            return
        }

        updateState(STATE_RUN_START, STATE_RUNNING_MASK)
        updateState(STATE_GESTURE_NEXT, STATE_GESTURE_MASK)

        // Starts at view size plus the drag offset and ends at minus the renderer's slide
        // distance: width 1080, offsetX -300 and slide 20 give start 780, dx -800 and end -20.
        val dx: Int = -viewWidth - offsetX - pageRenderer.getSlideDistance()
        val dy: Int = -viewHeight - offsetY - pageRenderer.getSlideDistance()
        scroller.startScroll(viewWidth + offsetX, viewHeight + offsetY, dx, dy, FLIP_ANIMATION_DURATION)
        postInvalidate()
    }

    /**
     * 已到最后一章最后一页时提示并打开结束页
     */
    fun checkReachEnd(): Boolean {
        // The end is reached only when the view model's current chapter has no next chapter and
        // the shown chapter has no next page; the toast and end page need readerEventListener, but
        // the result is returned either way.
        val viewModel = (readerCallback as ReaderActivity).mViewModel
        val reachEnd = viewModel.getCurrentChapter().nextChapter == null && !currentChapter!!.hasNextPage()
        if (reachEnd) {
            readerEventListener?.let {
                val activity = (it as ReaderPageCallbacks).activity
                val message = activity.getString(R.string.message_reach_ending)
                CommonUtils.toast(activity, message)
                openEndPage(activity, activity.bookId)
            }
        }
        return reachEnd
    }

    /**
     * 已到第一章第一页时提示
     */
    fun checkReachStart(): Boolean {
        // Same test toward the start, using prevChapter and hasPreviousPage; it only shows a toast
        // and opens nothing.
        val viewModel = (readerCallback as ReaderActivity).mViewModel
        val reachStart = viewModel.getCurrentChapter().prevChapter == null && !currentChapter!!.hasPreviousPage()
        if (reachStart) {
            readerEventListener?.let {
                val activity = (it as ReaderPageCallbacks).activity
                val message = activity.getString(R.string.message_reach_starting)
                CommonUtils.toast(activity, message)
            }
        }
        return reachStart
    }

    /**
     * Repaints bitmapFront only for a laid-out chapter, but invalidates in every case so the
     * existing bitmap is drawn again.
     */
    fun redrawCurrent() {
        val chapter = currentChapter
        if (chapter != null && chapter.isLaidOut) {
            chapter.drawCurrentPage(commentBg, backgroundBitmap, bitmapFront, pageLayout)
        }
        invalidate()
    }

    /**
     * Replaces only the bits under mask: with pageState 0x240 (idle, none), updateState(0x100,
     * 0x700) clears to 0x040 and adds 0x100, giving 0x140 (start, none); bits of state outside
     * mask are ignored.
     */
    fun updateState(state: Int, mask: Int) {
        pageState = pageState and mask.inv() or (state and mask)
    }

    /** Lays out and redraws as for a config change with these flags; all false redraws the page. */
    fun redraw(theme: Boolean, layout: Boolean, reload: Boolean) = onConfigChanged(theme, layout, reload)

    fun setCallback(readerListener: ReaderListener?) {
        this.readerCallback = readerListener
    }

    /**
     * 为指定章节设置打赏评论项
     */
    fun setChapterValue(chapterId: Int, giftId: Int, value: DrawableComment) {
        // Each slot is checked on its own and gets the value if its id matches; the current page
        // is redrawn even when none matched.
        if (currentChapter?.chapterId == chapterId) {
            currentChapter!!.giftCommentDrawable.comments.put(giftId, value)
        }
        if (prevChapter?.chapterId == chapterId) {
            prevChapter!!.giftCommentDrawable.comments.put(giftId, value)
        }
        if (nextChapter?.chapterId == chapterId) {
            nextChapter!!.giftCommentDrawable.comments.put(giftId, value)
        }
        redrawCurrent()
    }

    /**
     * Makes the chapter current and clears both neighbour slots, so neighbours must be supplied
     * again; then applies the battery, picks the start page, redraws and reports the page.
     */
    fun setChapter(chapter: ChapterPage, position: Long) {
        currentChapter = chapter
        currentChapter?.updateBattery(battery.toInt(), pageLayout)
        if (chapter.showHeader) {
            // Only a chapter that shows a header gets a PageBitmapRenderer bound to this view as
            // its pageListener.
            currentChapter?.pageListener = PageBitmapRenderer(this, 0)
        }

        // A negative position opens the first page; any other position is resolved by the chapter
        // into a page index.
        if (position < 0) {
            currentChapter?.setPageIndex(0)
        } else {
            currentChapter?.updateCurrentIndex(position)
        }

        prevChapter = null
        nextChapter = null
        redrawCurrent()

        // 通知页面索引变化
        readerEventListener?.let {
            (it as ReaderPageCallbacks).onPageChanged(chapter.pageIndex, chapter.pages.size, chapter.getCurrentItemType())
        }
    }

    /**
     * The getter gets its own JVM name because the default getCurrentPosition() would clash with
     * the function of that signature below.
     */
    @get:JvmName("currentPositionValue")
    val currentPosition: Long get() = getCurrentPosition()

    fun getCurrentPosition(): Long {
        return currentChapter?.position ?: 0L
    }



    /**
     * Stores the level and passes it, truncated to Int, to every loaded chapter, so 87.9 becomes
     * 87; onConfigChanged calls this after relaying.
     */
    fun setBattery(battery: Float) {
        this.battery = battery
        currentChapter?.updateBattery(this.battery.toInt(), pageLayout)
        nextChapter?.updateBattery(this.battery.toInt(), pageLayout)
        prevChapter?.updateBattery(this.battery.toInt(), pageLayout)
    }

    override fun onCreateContextMenu(menu: ContextMenu) {
        super.onCreateContextMenu(menu)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        System.gc()
    }

    /**
     * Picks bitmaps by pageState: idle draws only bitmapFront without the animation flag, and
     * animating states pass two bitmaps whose order depends on direction.
     */
    override fun onDraw(canvas: Canvas) {
        // 绘制动画

        if ((pageState and STATE_RUNNING_MASK) == STATE_RUN_END) {
            // END draws the same frames as START for NEXT and PREV, then returns before the checks
            // below.
            when (pageState and STATE_GESTURE_MASK) {
                STATE_GESTURE_NEXT -> pageRenderer.drawFrame(
                    canvas,
                    bitmapBack,
                    bitmapFront,
                    scrollCurrX,
                    scrollCurrY,
                    true
                )

                STATE_GESTURE_PREV -> pageRenderer.drawFrame(
                    canvas,
                    bitmapFront,
                    bitmapBack,
                    scrollCurrX,
                    scrollCurrY,
                    true
                )
            }
            return
        }


        when (pageState and STATE_RUNNING_MASK) {

            // 静止时只绘制当前页
            STATE_RUN_IDLE -> pageRenderer.drawFrame(canvas, bitmapFront, null, scrollCurrX, scrollCurrY, false)

            STATE_RUN_START -> {
                when (pageState and STATE_GESTURE_MASK) {
                    // A forward flip passes bitmapBack first and bitmapFront second; a backward
                    // flip passes them the other way round.
                    STATE_GESTURE_NEXT -> pageRenderer.drawFrame(
                        canvas,
                        bitmapBack,
                        bitmapFront,
                        scrollCurrX,
                        scrollCurrY,
                        true
                    )

                    STATE_GESTURE_PREV -> pageRenderer.drawFrame(
                        canvas,
                        bitmapFront,
                        bitmapBack,
                        scrollCurrX,
                        scrollCurrY,
                        true
                    )

                    // 回到当前这一页
                    STATE_GESTURE_NONE -> {
                        // After a drag that did not turn the page, the offset on the renderer's
                        // axis picks the order: Y for the vertical translation renderer, X
                        // otherwise; a positive offset uses the backward order, and 0 or less the
                        // forward order.
                        val isBackTop = if (pageRenderer is TranslationVerticalRenderer)
                            offsetY > 0
                        else
                            offsetX > 0

                        if (isBackTop) {
                            pageRenderer.drawFrame(canvas, bitmapFront, bitmapBack, scrollCurrX, scrollCurrY, true)
                        } else {
                            pageRenderer.drawFrame(canvas, bitmapBack, bitmapFront, scrollCurrX, scrollCurrY, true)
                        }
                    }
                }
            }
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        viewWidth = measuredWidth
        viewHeight = measuredHeight

        bounds.set(
            (viewWidth * 1 / 4),
            (viewHeight * 1 / 4),
            (viewWidth * 3 / 4),
            (viewHeight * 3 / 4)
        )
    }

    /**
     * Runs only for a positive width and height, and allocates new front, back and background
     * bitmaps on each change, all RGB_565 at 2 bytes a pixel; 1080 by 1920 costs about 4.1 MB
     * each.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if ((w > 0) and (h > 0)) {
            bitmapFront = Bitmap.createBitmap(
                w,
                h,
                Bitmap.Config.RGB_565
            )
            bitmapBack = Bitmap.createBitmap(
                w,
                h,
                Bitmap.Config.RGB_565
            )

            pageLayout.contentWidth = w.toFloat()
            pageLayout.contentHeight = h.toFloat()

            backgroundBitmap = Bitmap.createBitmap(
                w,
                h,
                Bitmap.Config.RGB_565
            )
            // The canvas must target the new background bitmap before onConfigChanged paints it;
            // the call passes the theme and layout flags, so the background is repainted and every
            // chapter is relaid.
            drawCanvas.setBitmap(backgroundBitmap)
            onConfigChanged(true, true, false)
        }
    }

    // 相对于手势的偏移量
    var offsetX = 0
    var offsetY = 0

    /**
     * Each event feeds the velocity tracker, and the focus point (the mean of the active pointers)
     * drives the listener's down, scroll, single-tap and fling calls; returns true once one of
     * these was handled, and a move during a long press returns true at once.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val tracker = gestureTracker.owner as GestureTracker
        val action = event.action
        // Created on demand and released on up or cancel, so every branch below finds a tracker.
        if (tracker.velocityTracker == null) {
            tracker.velocityTracker = VelocityTracker.obtain()
        }
        tracker.velocityTracker!!.addMovement(event)
        // On pointer-up the leaving pointer is left out of the focus: fingers at x 100 and 300,
        // with the second lifting, give 100 / 1 = 100 rather than 200.
        val pointerUp = action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_POINTER_UP
        val skipIndex = if (pointerUp) event.actionIndex else -1
        var sumX = 0f
        var sumY = 0f
        val count = event.pointerCount
        for (i in 0 until count) {
            if (skipIndex == i) {
                continue
            }
            sumX += event.getX(i)
            sumY += event.getY(i)
        }
        val div = if (pointerUp) count - 1 else count
        val focusX = sumX / div
        val focusY = sumY / div
        var handled = false

        val handler: Handler = tracker.gestureHandler
        val listener: PageGestureListener = tracker.listener
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger resets the anchor and clears pending messages and the still-down
                // flag, so the gesture ends as a scroll or fling, never a single tap.
                tracker.downX = focusX
                tracker.lastX = focusX
                tracker.downY = focusY
                tracker.lastY = focusY
                handler.removeMessages(1)
                handler.removeMessages(2)
                handler.removeMessages(3)
                tracker.isInLongPress = false
                tracker.isStillDown = false
                if (tracker.isDoubleTapping) {
                    tracker.isDoubleTapping = false
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                tracker.downX = focusX
                tracker.lastX = focusX
                tracker.downY = focusY
                tracker.lastY = focusY

                // Check the dot product of current velocities.
                // If the pointer that left was opposing another velocity vector, clear.
                tracker.velocityTracker!!.computeCurrentVelocity(1000, tracker.maximumFlingVelocity)
                // Velocities are in pixels per second, capped at maximumFlingVelocity; a lifted
                // pointer at (300, 0) and another at (-200, 50) give a dot product of -60000,
                // which clears the tracker.
                val upIndex = event.actionIndex
                val id1 = event.getPointerId(upIndex)
                val x1: Float = tracker.velocityTracker!!.getXVelocity(id1)
                val y1: Float = tracker.velocityTracker!!.getYVelocity(id1)
                for (i in 0 until count) {
                    if (i == upIndex) {
                        continue
                    }
                    val id2 = event.getPointerId(i)
                    val x: Float = tracker.velocityTracker!!.getXVelocity(id2) * x1
                    val y: Float = tracker.velocityTracker!!.getYVelocity(id2) * y1
                    val dot = y + x
                    if (dot < 0) {
                        tracker.velocityTracker!!.clear()
                        break
                    }
                }
            }

            MotionEvent.ACTION_DOWN -> {
                tracker.downX = focusX
                tracker.lastX = focusX
                tracker.downY = focusY
                tracker.lastY = focusY
                // The previous down copy is recycled before a new one is taken from the
                // MotionEvent pool; the copy is passed to later onScroll and onFling calls.
                if (tracker.lastDownEvent != null) {
                    tracker.lastDownEvent!!.recycle()
                }
                tracker.lastDownEvent = MotionEvent.obtain(event)
                tracker.isStillDown = true
                tracker.isDoubleTapping = false
                if (tracker.isLongpressEnabled) {
                    // Message 2 is due at the down time plus tapTimeout plus longPressTimeout, and
                    // message 1 below at the down time plus tapTimeout alone.
                    handler.removeMessages(2)
                    // a long press.
                    handler.sendEmptyMessageAtTime(
                        2, tracker.lastDownEvent!!.downTime
                                + GestureTracker.tapTimeout + GestureTracker.longPressTimeout
                    )
                }
                handler.sendEmptyMessageAtTime(
                    1,
                    tracker.lastDownEvent!!.downTime + GestureTracker.tapTimeout
                )

                // Consuming the down makes the view receive the rest of the gesture.
                listener.onDown(event)
                handled = true
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves are ignored while the double-tap flag is set; dx0 and dy0 run from the
                // anchor to the focus and are positive when the finger moves left or up.
                if (!tracker.isDoubleTapping) {
                    val dx0 = tracker.downX - focusX
                    val dy0 = tracker.downY - focusY
                    if (tracker.isInLongPress) {
                        return true
                    }
                    // Before the slop is crossed, movement is measured from lastX and lastY,
                    // written only when a pointer goes down or up; with a slop square of 256, a 20
                    // px move gives 400 and starts scrolling with dx0 -20.
                    if (tracker.isStillDown) {
                        val dx = (focusX - tracker.lastX).toInt()
                        val dy = (focusY - tracker.lastY).toInt()
                        if (dy * dy + dx * dx > tracker.touchSlopSquare) {
                            listener.onScroll(
                                tracker.lastDownEvent,
                                event,
                                dx0,
                                dy0
                            )
                            // Moving the anchor makes later onScroll calls carry only the step
                            // since the previous call; pending messages are cancelled now that the
                            // touch is a scroll.
                            tracker.downX = focusX
                            tracker.downY = focusY
                            tracker.isStillDown = false
                            handler.removeMessages(3)
                            handler.removeMessages(1)
                            handler.removeMessages(2)
                            handled = true
                        }
                    } else if (abs(dx0) >= 1f || abs(dy0) >= 1f) {
                        // After the slop, a step of at least 1 px on either axis is reported;
                        // smaller steps accumulate because the anchor moves only when a step is
                        // reported.
                        listener.onScroll(
                            tracker.lastDownEvent,
                            event,
                            dx0,
                            dy0
                        )
                        tracker.downX = focusX
                        tracker.downY = focusY
                        handled = true
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                val up = MotionEvent.obtain(event)
                if (tracker.isInLongPress) {
                    // A long press ends without a tap or fling, as a double tap does.
                    tracker.isDoubleTapping = true
                }
                // An ended long press or double tap sends neither tap nor fling and returns false;
                // otherwise a touch that never crossed the slop is a single tap, and anything else
                // is a fling.
                if (tracker.isDoubleTapping) {
                    handler.removeMessages(3)
                    tracker.isDoubleTapping = false
                    handled = false
                } else {
                    if (tracker.isStillDown) {
                        listener.onSingleTapUp(
                            event
                        )
                    } else {
                        // The fling uses pointer 0's velocity in pixels per second and is sent
                        // whatever its speed.
                        val velocity = tracker.velocityTracker!!
                        val pointerId = event.getPointerId(0)
                        velocity.computeCurrentVelocity(1000, tracker.maximumFlingVelocity)
                        val velocityY: Float = velocity.getYVelocity(pointerId)
                        val velocityX: Float = velocity.getXVelocity(pointerId)
                        listener.onFling(
                            tracker.lastDownEvent,
                            event,
                            velocityX,
                            velocityY
                        )
                    }
                    handled = true
                }
                // The up copy replaces the previous one, which is recycled; the tracker is
                // released and messages 1 and 2 are cancelled, while message 3 is removed only in
                // the double-tap branch.
                if (tracker.currentUpEvent != null) {
                    tracker.currentUpEvent!!.recycle()
                }
                tracker.currentUpEvent = up
                if (tracker.velocityTracker != null) {
                    tracker.velocityTracker!!.recycle()
                    tracker.velocityTracker = null
                }
                tracker.isInLongPress = false
                handler.removeMessages(1)
                handler.removeMessages(2)
            }

            MotionEvent.ACTION_CANCEL -> {
                handler.removeMessages(1)
                handler.removeMessages(2)
                handler.removeMessages(3)
                // The !! holds because the tracker was created at the top of this call.
                tracker.velocityTracker!!.recycle()
                tracker.velocityTracker = null
                tracker.isInLongPress = false
                tracker.isStillDown = false
                if (tracker.isDoubleTapping) {
                    tracker.isDoubleTapping = false
                }
            }
        }
        return handled
    }

    /**
     * The theme flag repaints the background into backgroundBitmap and picks the day or night
     * badge; layout or reload relays all loaded chapters, and reload also re-prepares their text;
     * the current page is then redrawn into bitmapFront if laid out.
     */
    override fun onConfigChanged(theme: Boolean, layout: Boolean, reload: Boolean) {
        if (theme) {
            val drawable = pageLayout.config.theme.getBackgroundDrawable(context, false)
            drawable.setBounds(0, 0, pageLayout.contentWidth.toInt(), pageLayout.contentHeight.toInt())
            drawable.draw(drawCanvas)
            commentBg = if (pageLayout.config.theme.isNightMode()) {
                commentBgNight
            } else {
                commentBgDay
            }
        }
        // The cache is emptied and each chapter's comment rectangles are cleared before its pages
        // are laid out again.
        if (layout || reload) {
            bitmapCache.evictAll()
            currentChapter?.let {
                if (reload) it.prepareText(pageLayout)
                it.commentRects.clear()
                it.layoutPages(pageLayout)
            }

            nextChapter?.let {
                if (reload) it.prepareText(pageLayout)
                it.commentRects.clear()
                it.layoutPages(pageLayout)
            }

            prevChapter?.let {
                if (reload) it.prepareText(pageLayout)
                it.commentRects.clear()
                it.layoutPages(pageLayout)
            }
            setBattery(battery)
        }

        val chapter = currentChapter
        if (chapter != null && chapter.isLaidOut) {
            chapter.drawCurrentPage(commentBg, backgroundBitmap, bitmapFront, pageLayout)
        }
        // postInvalidate queues the redraw and may also be called off the UI thread.
        postInvalidate()
    }

    companion object {
        /**
         * The gesture direction uses bits 4 to 6 (0x10, 0x20, 0x40 under mask 0x70) and the run
         * state bits 8 to 10 (0x100, 0x200, 0x400 under 0x700), so updateState can change one
         * field without touching the other.
         */
        private const val STATE_GESTURE_PREV = 0x1 shl 4
        private const val STATE_GESTURE_NEXT = 0x2 shl 4
        private const val STATE_GESTURE_NONE = 0x4 shl 4
        private const val STATE_GESTURE_MASK = 0x7 shl 4

        private const val STATE_RUN_START = 0x100
        private const val STATE_RUN_IDLE = 0x200
        private const val STATE_RUN_END = 0x400
        private const val STATE_RUNNING_MASK = 0x700

        const val DEFAULT_FLAG = 0
        /**
         * Flip length in milliseconds, passed as the OverScroller.startScroll duration.
         */
        private const val FLIP_ANIMATION_DURATION = 400
    }

}
