/*
 * ChapterItem holds one chapter's text, splits it into lines and pages through a ReaderLayout,
 * tracks the current page and the reading offset, and renders pages into bitmaps with comment
 * marks, the selection highlight, a bookmark icon and end-of-chapter drawables. The calls must run
 * in order: layoutText fills chapterText and textSegments, then layoutPage builds the page list.
 * Paging, hit tests and drawing all index into that list, which is empty until layoutPage runs.
 * chapterPosition is the state that links paging to relayout: page moves record the start offset
 * of the page, and layoutPage seeks back to it after rebuilding. The hit tests set selectedLine
 * and selectedCommentLine, and the text getters and drawPage read them.
 */
package group.deny.app.page

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import base.logging.core.LogUtils
import base.text.core.ChineseUtils
import base.ui.core.drawable.HeaderIconDrawable
import base.ui.core.drawable.TopRightIconDrawable
import base.ui.core.util.DateUtils
import base.ui.core.util.ReaderTextUtils
import group.deny.reader.config.OptionConfig
import group.deny.reader.layout.ReaderLayout
import group.deny.reader.model.Page
import group.deny.reader.model.TextLine
import group.deny.reader.model.TextSegment
import lib.android.ui.dimen.DensityUtils
import lib.android.ui.dimen.ScreenUtils

/**
 * setBookmarkPositions clears and refills the bookmarkPosition list in place, so a list passed in
 * here is changed by later calls. commentEnabled gates both the comment icons in drawPage and
 * selectCommentAt.
 */
class ChapterItem(
    val chapterIndex: Int,
    private val title: String,
    private val content: String,
    showTitle: Boolean = false, // 是否展示title页面
    private val bookmarkPosition: MutableList<Int> = ArrayList(),
    bookName: String = title,
    private var commentEnabled: Boolean = true
) {
    /**
     * Receives the target bitmap whenever the current or previous page is a TitlePage, because
     * this class draws only text pages itself.
     */
    interface PageDrawer {
        fun onDrawPage(bitmap: Bitmap, layout: ReaderLayout)
    }

    /**
     * drawPage calls this after every text page it renders, passing false if it drew the bookmark
     * icon on that page and true otherwise.
     */
    interface CommentStateListener {

        fun onCommentStateChanged(enabled: Boolean)
    }


    /**
     * This is set to true only at the end of layoutPage.
     */
    private var layoutDone: Boolean = false
    private var bookName: String = bookName
        private set

    /**
     * A single canvas is reused and pointed at each target bitmap in drawPage.
     */
    private var pageCanvas = Canvas()
    private var headerIcon = HeaderIconDrawable()
    private var topRightIcon = TopRightIconDrawable()
    /**
     * These are the segments produced by layout.splitText and handed to layout.layoutLines during
     * layoutPage.
     */
    private var textSegments: MutableList<TextSegment> = mutableListOf()
    /**
     * This holds only the laid-out title lines, which are drawn on pages whose pageType is 0. Body
     * lines live inside each Page.TextPage.
     */
    private var lines: MutableList<TextLine> = mutableListOf()
    private var pages: MutableList<Page> = mutableListOf()
    /**
     * Cached hit rectangles for the comment icons, keyed by the 0-based line index.
     * drawCommentIcon fills this map and selectCommentAt reads it.
     */
    private var commentRects = mutableMapOf<Int, Rect>()
    /**
     * The keys are 1-based line numbers parsed from strings in setCommentCounts, and drawPage
     * looks them up with line.index + 1.
     */
    private var commentCounts = mutableMapOf<Int, Int>()
    private var comments: MutableList<ChapterComment> = mutableListOf()
    /**
     * The keys are 1-based line numbers and are looked up with line.index + 1. An entry marks a
     * line that gets a dotted underline or that selectCommentedLine will accept.
     */
    private var commentMarks = mutableMapOf<Int, Int>()
    private val showTitlePage: Boolean = showTitle
    private var lineWidth: Float = 0F
    private var lineHeight: Float = 0F

    // 选中行号，从0开始计数
    private var selectedLine = -1
    /**
     * The 0-based index of the line whose comment icon was tapped, or -1. clearSelection does not
     * reset it.
     */
    private var selectedCommentLine = -1
    private var pageIndex = 0
    /**
     * The character offset into chapterText of the start of the last text page shown. layoutPage
     * seeks back to it after a relayout.
     */
    private var chapterPosition = 0
    /**
     * Used as highlightPaint's colour for the rectangle behind the selected line.
     */
    private val lineColor: Int = 0x6633B5E5
    private val highlightPaint: Paint = Paint()
    private val dottedLineDrawable: DottedLineDrawable by lazy { DottedLineDrawable() }

    init {
        highlightPaint.color = lineColor
    }

    /**
     * After setComments, if the last page's height is below this value, a blank page is appended,
     * and the end-of-chapter drawables then go on that blank page.
     */
    private val commentPageThreshold: Float = DensityUtils.dp(254f)

    /**
     * layoutPage applies the same blank-page rule as setComments, using this threshold.
     */
    private val pageThreshold: Float = DensityUtils.dp(254f)

    private var giftDrawable: ChapterEndGiftDrawable? = null

    private var commentDrawable: ChapterEndCommentDrawable? = null

    private var commentMoreDrawable: ChapterEndCommentMoreDrawable? = null

    private var giftCommentDrawable: ChapterEndCommentDesDrawable? = null

    private var chapterText: String = ""

    private var pageDrawer: PageDrawer? = null
    private var pageListener: CommentStateListener? = null

    // 章尾资源图
    private var footerDrawable: Drawable? = null

    /**
     * seekToPosition uses this as the target when it is given -1.
     */
    private var textLength: Long = 0

    val currentPageIndex: Int
        get() = pageIndex

    val pageCount: Int
        get() = pages.size

    /**
     * Returns 0 for a text page and 1 for any other page. Like most members here, it throws if
     * pages is empty.
     */
    val pageType: Int
        get() = if (pages[pageIndex] is Page.TextPage) 0 else 1

    /**
     * Returns the text from the page start up to the start of the page's fifth line. For example,
     * with six lines, page.startIndex 100 and lines[4].start 180, it returns chapterText[100,
     * 180).
     */
    val pageText: String
        get() {
            val page = pages[pageIndex]
            if (page is Page.TextPage) {
                // 前4行
                if (page.lines.isEmpty()) return ""
                val lastLine = page.lines[page.lines.size - 1]
                // When the page has four lines or fewer, the end is the last line's start plus the
                // combined length of its segments.
                var pageEndPos = if (page.lines.size > 4) page.lines[4].start else lastLine.start + lastLine.segments.sumOf { it.length }
                return chapterText.subSequence(page.startIndex, pageEndPos).toString()
            }
            return ""
        }

    /**
     * This uses the 1-based clickedLineNumber. With no selection the key is 0.
     */
    fun hasComment(): Boolean = commentMarks[clickedLineNumber] != null

    val clickedLineNumber: Int
        get() = selectedLine + 1

    /**
     * Joins the text of the selected line when that line lies on the current page. It returns an
     * empty string when nothing is selected or the selected line is on another page.
     */
    val selectedLineText: String
        get() {
            val builder = StringBuilder()
            if (hasSelection()) {
                val page = (pages[pageIndex] as Page.TextPage)
                for (line in page.lines) {
                    if (line.index == selectedLine) {
                        var width = 0
                        for (segment in line.segments) {
                            width += segment.length
                        }
                        builder.append(chapterText, line.start, line.start + width)
                    }
                }
            }
            return builder.toString()
        }

    /**
     * Formats the raw content and replaces blank output with a fixed placeholder message. It
     * converts the text to Traditional Chinese when the layout language is ZH_TW.
     */
    private fun getRealText(layout: ReaderLayout): String = ReaderTextUtils.formatContent(content)
        .let {
            it.ifBlank { "章节内容为空，您可向我们反馈该问题。" }
        }.let {
            when (layout.style().language()) {
                OptionConfig.LANG.ZH_CN -> return@let it
                OptionConfig.LANG.ZH_TW -> return@let ChineseUtils.toTraditional(it)
            }
        }


    /**
     * Unlike selectedLineText, this does not check for a selection first. It returns an empty
     * string while selectedCommentLine is -1, and it throws if the current page is not a text
     * page.
     */
    val selectedCommentText: String
        // 选中行的章评内容
        get() {
            val builder = java.lang.StringBuilder()
            val page = (pages[pageIndex] as Page.TextPage)
            for (line in page.lines) {
                if (line.index == selectedCommentLine) {
                    var width = 0
                    for (segment in line.segments) {
                        width += segment.length
                    }
                    builder.append(chapterText, line.start, line.start + width)
                }
            }
            return builder.toString()
        }

    fun getTitle(): String =
        title

    fun hasNextPage(): Boolean = pages.size - 1 > pageIndex

    fun hasPreviousPage(): Boolean = pageIndex > 0

    /**
     * The hit test applies only on the last page, because drawPage sets the drawable's bounds only
     * there.
     */
    fun isInCommentDrawableArea(x: Int, y: Int): Boolean {
        if (commentDrawable != null) {
            val drawable = commentDrawable!!
            return this.pageIndex == this.pages.size - 1 && drawable.bounds.contains(x, y)
        }
        return false
    }

    /**
     * A tap also counts when it falls inside a rectangle that spans the gift-comment drawable's
     * left, top and right and extends down to 10dp below the "more" drawable's bottom.
     */
    fun isInCommentMoreDrawableArea(x: Int, y: Int): Boolean {
        if (commentMoreDrawable == null) return false
        if (this.pageIndex == this.pages.size - 1 && commentMoreDrawable?.bounds?.contains(x, y) == true) return true

        if (giftCommentDrawable != null) {
            val left = giftCommentDrawable!!.bounds.left
            val top = giftCommentDrawable!!.bounds.top
            val right = giftCommentDrawable!!.bounds.right
            val bottom =
                commentMoreDrawable!!.bounds.bottom + DensityUtils.dp(10f)
            return this.pageIndex == this.pages.size - 1 && Rect(
                left,
                top,
                right,
                bottom.toInt()
            ).contains(x, y)
        }

        return false
    }

    fun isInGiftDrawableArea(x: Int, y: Int): Boolean {
        if (giftDrawable != null) {
            val drawable = giftDrawable!!
            return this.pageIndex == this.pages.size - 1 && drawable.bounds.contains(x, y)
        }
        return false
    }

    // 当前页是否为没有任何行的文字页
    fun isEmptyPage(): Boolean {
        val page = pages[pageIndex]
        return page is Page.TextPage && page.lines.isEmpty()
    }

    fun isLayoutDone(): Boolean = layoutDone

    fun hasSelection(): Boolean = selectedLine >= 0

    /**
     * This does no bounds check. Callers check hasNextPage first, and previousPage needs the same
     * with hasPreviousPage.
     */
    fun nextPage() {
        pageIndex++
        updateChapterPosition()
    }

    fun previousPage() {
        pageIndex--
        updateChapterPosition()
    }

    fun restorePosition() {
        seekToPosition(chapterPosition.toLong())
    }

    /**
     * Only a text page with lines updates chapterPosition. On the title page or a blank end page
     * the previous offset is kept, so a relayout returns to the last page of real text.
     */
    @SuppressWarnings("all")
    fun updateChapterPosition() {
        val page = pages[pageIndex]
        if (page is Page.TitlePage) {
            return
        }
        if (page !is Page.TextPage) {
            return
        }
        if (page.lines.isEmpty()) {
            return
        }
        chapterPosition = page.startIndex
    }

    /**
     * 选择阅读行
     */
    fun selectLineAt(x: Float, y: Float): Boolean {
        val line = getLineAt(x, y)
        if (line != null) {
            selectedLine = line.index
        }
        return selectedLine >= 0
    }


    fun attachGiftCommentDrawable(drawable: ChapterEndCommentDesDrawable) {
        this.giftCommentDrawable = drawable
    }

    fun attachCommentDrawable(drawable: ChapterEndCommentDrawable) {
        this.commentDrawable = drawable
    }

    fun attachCommentMoreDrawable(drawable: ChapterEndCommentMoreDrawable) {
        this.commentMoreDrawable = drawable
    }

    fun attachGiftDrawable(drawable: ChapterEndGiftDrawable) {
        this.giftDrawable = drawable
    }

    /**
     * This must run after layoutPage, since it reads the last page and casts it to a text page.
     */
    fun setComments(comments: MutableList<ChapterComment>, layout: ReaderLayout) {
        this.comments.clear()
        this.comments.addAll(comments)

        val lastPage = pages[pages.size - 1] as Page.TextPage
        // 增加一个空白页
        if (lastPage.height < commentPageThreshold) {
            pages.add(
                Page.TextPage(
                    pages.size,
                    emptyList(),
                    0,
                    layout.height(),
                    layout.height()
                )
            )
        }
    }

    fun getGiftCommentDrawable(): ChapterEndCommentDesDrawable = giftCommentDrawable!!

    fun setGiftCommentDrawable(drawable: ChapterEndCommentDesDrawable) {
        giftCommentDrawable = drawable
    }

    fun setPageListener(listener: CommentStateListener) {
        pageListener = listener
    }

    fun setPageDrawer(drawer: PageDrawer) {
        pageDrawer = drawer
    }

    /**
     * The line width is the layout width minus the left and right margins. Body text is split
     * using the segments from layoutText, and buildPages is told how many title lines come first.
     */
    fun layoutPage(layout: ReaderLayout) {
        lineWidth =
            layout.width() - layout.style().marginRight() - layout.style().marginLeft()

        lineHeight = layout.textPaint().lineHeight()
        layoutHeaderIcon(layout)
        layoutTopRightIcon(layout)

        // 将正文分割成行
        val splitTextList = layout.layoutLines(
            chapterText,
            textSegments,
            layout.style().fontSize()
        )

        // 生成标题的行
        val titleLines = layout.splitLines(title)
        lines.clear()
        lines.addAll(titleLines)

        // 分页信息
        val pages = layout.buildPages(titleLines.size, splitTextList)
        this.pages.clear()
        // A title page leads the first chapter of the book, or any chapter built with showTitle.
        if (this.chapterIndex == 0 || showTitlePage) {
            this.pages.add(Page.TitlePage())
        }
        this.pages.addAll(pages)

        // This relies on buildPages returning at least one text page. Otherwise the last page
        // would be the TitlePage and the cast would throw.
        val lastPage = this.pages[this.pages.size - 1] as Page.TextPage
        // 增加一个空白页
        if (lastPage.height < pageThreshold) {
            this.pages.add(
                Page.TextPage(
                    this.pages.size,
                    emptyList(),
                    0,
                    layout.height(),
                    layout.height()
                )
            )
        }

        // Rebuilding the page list invalidates pageIndex, so it is recomputed from the saved
        // chapterPosition before the layout is marked done.
        restorePosition()
        this.layoutDone = true
    }

    /**
     * An index outside the page list is ignored.
     */
    fun setPageIndex(index: Int) {
        if (index in 0 until pages.size) {
            this.pageIndex = index
            updateChapterPosition()
        }
    }

    /**
     * chapterText must be set before layoutPage, because layoutPage splits it into lines.
     */
    fun layoutText(layout: ReaderLayout) {
        chapterText = getRealText(layout)
        textLength = chapterText.length.toLong()
        textSegments.clear()
        textSegments.addAll(layout.splitText(this.chapterText))
    }

    /**
     * Each key must parse as an Int, or toInt throws NumberFormatException.
     */
    fun setCommentCounts(comments: Map<String, Int>) {
        commentCounts.clear()
        comments.forEach { (index: String, count: Int) ->
            commentCounts[index.toInt()] = count
        }
    }

    /**
     * Finds the tapped line by y, requires that the line's 1-based number has a commentMarks
     * entry, and then checks x against the line's width. It selects the line only when both tests
     * pass.
     */
    fun selectCommentedLine(x: Float, y: Float): Boolean {
        val page = pages[pageIndex]
        if (page is Page.TextPage) {
            val target = getClickLineIndex(page, y)
            if (target < 0) {
                return false
            }
            val textLine = page.lines[target]
            val commentCount = commentMarks[textLine.index + 1]
            if (commentCount != null) {
                val rect = RectF(
                    0F,
                    textLine.top,
                    (if (textLine.fullWidth) 0 + textLine.width else lineWidth),
                    textLine.top + lineHeight
                )
                if (rect.contains(x, y)) {
                    selectedLine = textLine.index
                    return true
                }
            }
        }
        return false
    }

    /**
     * Places the icon at the bottom right, inside the footer band, with equal top and bottom
     * padding. For example, a 40px band and an 8dp value of 24px give 8px padding, so the bounds
     * run from y+8 to y+32.
     */
    private fun layoutHeaderIcon(layout: ReaderLayout) {
        val headerHeight = layout.textPaint().height()

        val iconSize = ScreenUtils.dpToPx(20f)

        val x = layout.width() - layout.style().marginRight() - iconSize

        val y = layout.height() - headerHeight - layout.style().marginBottom()
        val padding = (headerHeight - ScreenUtils.dpToPx(8f)) / 2

        headerIcon.setBounds(x.toInt(), (y + padding).toInt(), (x + iconSize).toInt(), (y + headerHeight - padding).toInt())
    }

    /**
     * Only full-width lines qualify, and only after drawCommentIcon has cached a rectangle for
     * that line index.
     */
    fun selectCommentAt(x: Float, y: Float): Boolean {
        if (!commentEnabled) {
            return false;
        }
        val page = pages[pageIndex]
        if (page is Page.TextPage) {
            val clickLineIndex = getClickLineIndex(page, y)
            if (clickLineIndex < 0) {
                return false
            }
            val textLine = page.lines[clickLineIndex]
            if (textLine.fullWidth) {
                val rect = commentRects[textLine.index]
                if (rect != null) {
                    if (RectF(rect).contains(x, y)) {
                        selectedCommentLine = textLine.index
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Places a 24×25dp icon flush with the top edge and right-aligned to the right margin.
     */
    private fun layoutTopRightIcon(layout: ReaderLayout) {
        val width = DensityUtils.dp(24f).toInt()
        val height = DensityUtils.dp(25f).toInt()

        val left = layout.width().toInt() - layout.style().marginRight() - width
        val top = 0
        val bottom = height

        topRightIcon.setBounds(left, top, left + width, bottom)

        headerIcon.intrinsicHeight
    }

    /**
     * The cached rectangles hold positions from the last layout, so they need clearing once lines
     * move. Otherwise taps would match stale icon positions.
     */
    fun clearCommentRects() {
        commentRects.clear()
    }

    fun updateHeaderIcon(commentCount: Int, layout: ReaderLayout) {
        headerIcon.setCount(commentCount)
        headerIcon.setColor(layout.style().textColor())
    }

    fun clearSelection() {
        selectedLine = -1
    }

    fun setBookmarkPositions(positions: List<Int>) {
        bookmarkPosition.clear()
        bookmarkPosition.addAll(positions)
    }

    /**
     * Text pages are rendered here, and title pages are handed to pageDrawer.
     */
    fun drawCurrentPage(
        commentBg: Drawable,
        background: Bitmap,
        bitmap: Bitmap,
        layout: ReaderLayout,
        displayCommentIcon: Boolean
    ) {
        val currentPage = pages[pageIndex]
        if (currentPage is Page.TextPage)
            drawPage(commentBg, background, bitmap, pageIndex, layout, displayCommentIcon)
        else if (currentPage is Page.TitlePage) {
            pageDrawer?.onDrawPage(bitmap, layout)
        }
    }

    fun setCommentEnabled(enable: Boolean) {
        commentEnabled = enable
    }

    /**
     * Only a text page is drawn here, and the caller must check hasNextPage first.
     */
    fun drawNextPage(
        commentBg: Drawable,
        background: Bitmap,
        bitmap: Bitmap,
        layout: ReaderLayout,
        displayCommentIcon: Boolean
    ) {
        val page = pages[pageIndex + 1]
        if (page is Page.TextPage)
            drawPage(
                commentBg,
                background,
                bitmap,
                pageIndex + 1,
                layout,
                displayCommentIcon
            )
    }

    private fun drawPage(
        drawable: Drawable,
        background: Bitmap,
        bitmap: Bitmap,
        pageIndex: Int,
        layout: ReaderLayout,
        displayCommentIcon: Boolean
    ) {
        if (pageIndex >= pages.size)
            restorePosition()

        pageCanvas.setBitmap(bitmap)

        pageCanvas.drawBitmap(background, 0F, 0F, null)

        val topStart: Float = layout.style().marginLeft().toFloat()
        // The header title starts below the top margin plus the bottom margin.
        var topOffset: Float = layout.style().topMargin().toFloat() + layout.style().bottomMargin()

        val page = pages[pageIndex] as Page.TextPage
        // Pages with pageType 0 show the book name in the header and the title lines under it.
        // Other pages show the chapter title in the header.
        if (page.pageType == 0) {
            layout.drawTitle(pageCanvas, bookName, topStart, topOffset)
            topOffset += layout.textPaint().height() + layout.style().topMargin()

            // Translating the canvas lets line coordinates be relative to the text area's origin.
            // pageCanvas.restore undoes this after the loop.
            pageCanvas.save()
            pageCanvas.translate(topStart, topOffset)

            var lineTop = layout.style().paragraphTop()
            val lineSpacing = layout.textPaint().lineSpacing()
            for (line in lines) {
                layout.drawLine(pageCanvas, title, line, 0f, lineTop)
                lineTop += lineSpacing
            }
        } else {
            layout.drawTitle(pageCanvas, title, topStart, topOffset)
            topOffset += layout.textPaint().height() + layout.style().topMargin()

            pageCanvas.save()
            pageCanvas.translate(topStart, topOffset)
        }

        System.currentTimeMillis()
        for (line in page.lines) {
            // In comment-icon display mode, marked lines get a dotted underline. Otherwise, when
            // comments are enabled, full-width lines that have a count get a comment icon after
            // them.
            if (displayCommentIcon) {
                val bookmarkCount: Int? = commentMarks[line.index + 1]
                if (bookmarkCount != null) {
                    val end: Float =
                        if (line.fullWidth) 0 + line.width else lineWidth
                    val left =  0F
                    // The underline sits 1dp below the line's bottom and is 1dp thick.
                    val top = line.top + lineHeight + DensityUtils.dp(1f)
                    dottedLineDrawable.setBounds(left.toInt(), top.toInt(), end.toInt(), (top + DensityUtils.dp(1f)).toInt())
                    dottedLineDrawable.draw(pageCanvas)
                }
            } else if (commentEnabled && line.fullWidth) {
                val commentCount = commentCounts[line.index + 1]
                if (commentCount != null) {
                    drawCommentIcon(line, drawable, commentCount)
                }
            }

            if (line.index == selectedLine) {
                // For indented lines, the highlight starts at the indent rather than at x = 0.
                val left = if (line.indented) layout.indent() else 0F
                val right: Float = if (line.fullWidth) line.width else lineWidth
                pageCanvas.drawRect(left, line.top, right, line.top + lineHeight, highlightPaint)
            }

            layout.drawSegments(pageCanvas, chapterText, line, layout.style().fontSize())
        }
        System.currentTimeMillis()
        pageCanvas.restore()

        // The current time, formatted as HH:mm, is drawn in the footer band at the left margin.
        val footerTextTop = layout.height() - layout.style().marginBottom() - layout.textPaint().height()
        layout.drawTitle(
            pageCanvas,
            DateUtils.formatDatetime(
                System.currentTimeMillis(),
                "HH:mm"
            ),
            topStart,
            footerTextTop
        )

        // draw header
        headerIcon.draw(pageCanvas)

        // draw top right icon
        var mark = true;
        // The next page's start is taken from the following page, or from this page when it is the
        // last one.
        for (bookmarkPosition in bookmarkPosition) {
            val nextPageStartIndex = (pages[(pageIndex + 1).coerceAtMost(pages.size - 1)] as Page.TextPage).startIndex
            val startIndex = page.startIndex
            LogUtils.d("$bookmarkPosition---->$startIndex------->$nextPageStartIndex--------->${bookmarkPosition > startIndex && bookmarkPosition < nextPageStartIndex}")

            // && binds tighter than ||, so the icon is drawn when a bookmark equals the page
            // start, or lies strictly after it and before the next page's start, or lies strictly
            // after it on the last page. For example, with start 100 and next 250, offsets 100 and
            // 180 draw the icon, while 250 and 99 do not.
            if ((bookmarkPosition >= startIndex && bookmarkPosition < nextPageStartIndex || pageIndex == pages.size - 1) && bookmarkPosition > startIndex || bookmarkPosition == startIndex) {
                topRightIcon.draw(pageCanvas)
                mark = false;
            }
        }
        pageListener?.onCommentStateChanged(mark);

        // draw comment
        if (pageIndex == pages.size - 1 && giftDrawable != null && commentDrawable != null && giftCommentDrawable != null && commentMoreDrawable != null) {

            pageCanvas.save()
            if (giftCommentDrawable!!.comments.isNotEmpty()) {
                val left = layout.width() / 2 - giftCommentDrawable!!.intrinsicWidth / 2
                // On a page without lines, the top is fixed at 24dp below the margins. Otherwise
                // it is placed 25dp above layout.height() - page.height.
                val top = if (page.lines.isEmpty()) layout.style().topMargin() + layout.style().bottomMargin() + DensityUtils.dp(24f) else layout.height() - page.height - DensityUtils.dp(25f)
                giftCommentDrawable!!.setBounds(
                    left.toInt(),
                    top.toInt(),
                    (left + giftCommentDrawable!!.intrinsicWidth).toInt(),
                    (top + giftCommentDrawable!!.intrinsicHeight).toInt()
                )
                giftCommentDrawable!!.draw(pageCanvas)
            }
            pageCanvas.restore()

            val moreTop = if (giftCommentDrawable!!.comments.isEmpty()) {
                if (page.lines.isEmpty()) layout.style().topMargin() + layout.style().bottomMargin() + DensityUtils.dp(24f) else layout.height() - page.height - DensityUtils.dp(32f)
            } else {
                // When gift comments are shown, the "more" drawable sits 10dp above a point half
                // the gift drawable's height above its firstLineY.first.
                giftCommentDrawable!!.firstLineY.first - giftCommentDrawable!!.height / 2 - DensityUtils.dp(10f)
            }
            val moreLeft = (layout.width() - commentMoreDrawable!!.intrinsicWidth) / 2f
            commentMoreDrawable!!.setBounds(
                moreLeft.toInt(),
                moreTop.toInt(),
                (moreLeft + commentMoreDrawable!!.intrinsicWidth).toInt(),
                (moreTop + commentMoreDrawable!!.intrinsicHeight).toInt()
            )
            commentMoreDrawable!!.draw(pageCanvas)

            // The comment drawable starts 12dp right of centre and the gift drawable ends 12dp
            // left of centre. Both sit below the "more" drawable, with a 14dp gap when there are
            // no gift comments and 30dp otherwise.
            val commentLeft = layout.width() / 2f + DensityUtils.dp(12)
            val commentTop = commentMoreDrawable!!.bounds.bottom + if (giftCommentDrawable!!.comments.isEmpty()) DensityUtils.dp(14f) else DensityUtils.dp(30f)
            commentDrawable!!.setBounds(
                commentLeft.toInt(),
                commentTop.toInt(),
                (commentLeft + commentDrawable!!.intrinsicWidth).toInt(),
                (commentTop + commentDrawable!!.intrinsicHeight).toInt()
            )
            commentDrawable!!.draw(pageCanvas)

            val giftLeft = layout.width() / 2f - (giftDrawable!!.intrinsicWidth + DensityUtils.dp(12))
            val giftTop = commentMoreDrawable!!.bounds.bottom + if (giftCommentDrawable!!.comments.isEmpty()) DensityUtils.dp(14f) else DensityUtils.dp(30f)
            giftDrawable!!.setBounds(
                giftLeft.toInt(),
                giftTop.toInt(),
                (giftLeft + giftDrawable!!.intrinsicWidth).toInt(),
                (giftTop + giftDrawable!!.intrinsicHeight).toInt()
            )
            giftDrawable!!.draw(pageCanvas)

        }

        // On the last page, when it is tall enough, the footer image spans the text width. Its top
        // is layout.height() minus the sum of the bottom margin, the footer text height and the
        // last page's height.
        if (footerDrawable != null) {
            if (pageIndex == pages.size - 1 && page.height >= footerDrawable!!.intrinsicHeight){
                val left = layout.style().marginLeft()
                val width = layout.width() - layout.style().marginRight() - layout.style().marginLeft()
                val height = footerDrawable!!.intrinsicHeight
                val totalContentHeight = layout.style().marginBottom() + layout.textPaint().height() + (pages.last() as Page.TextPage).height
                val top = layout.height() - totalContentHeight
                footerDrawable!!.setBounds(
                    left,
                    top.toInt(),
                    width.toInt() + left,
                    top.toInt() + height
                )
                footerDrawable!!.draw(pageCanvas)
            }

        }

    }

    /**
     * The first draw computes a 17×15dp rectangle 1dp right of the line's end, centred vertically
     * in the line, and caches it by line index. Later draws reuse it. The drawable must be a
     * CommentDrawable, or the cast throws.
     */
    private fun drawCommentIcon(
        line: TextLine,
        drawable: Drawable,
        commentCount: Int
    ) {
        val rect = commentRects[line.index]
        if (rect == null) {
            val width = DensityUtils.dp(17f)
            val height = DensityUtils.dp(15f)
            val left = (line.width + DensityUtils.dp(1f)).toInt()
            val top = (line.top + ((lineHeight - height) / 2)).toInt()
            val newRect = Rect(
                left, top,
                (left + width).toInt(), (top + height).toInt()
            )
            commentRects[line.index] = newRect
            drawable.bounds = newRect
            (drawable as CommentDrawable).setCount(commentCount)
            drawable.draw(pageCanvas)
        } else {
            drawable.bounds = rect
            (drawable as CommentDrawable).setCount(commentCount)
            drawable.draw(pageCanvas)
        }
    }

    /**
     * The caller must check hasPreviousPage. Title pages are handed to pageDrawer here, just as in
     * drawCurrentPage.
     */
    fun drawPreviousPage(
        commentBg: Drawable,
        background: Bitmap,
        bitmap: Bitmap,
        layout: ReaderLayout,
        displayCommentIcon: Boolean
    ) {
        val page = pages[pageIndex - 1]
        if (page is Page.TextPage)
            drawPage(
                commentBg,
                background,
                bitmap,
                pageIndex - 1,
                layout,
                displayCommentIcon
            )
        else if (page is Page.TitlePage) {
            pageDrawer?.onDrawPage(bitmap, layout)
        }
    }

    /**
     * -1 means the chapter end and maps to textLength. chapterPosition stores the raw argument, so
     * -1 is kept as -1.
     */
    fun seekToPosition(pos: Long) {
        // last position, means chapter end position
        var position = pos
        if (pos == -1L) {
            position = textLength
        }
        chapterPosition = pos.toInt()
        var i = 0
        // Pages are scanned in order, and non-text pages are skipped. The first text page that
        // starts exactly at the position is chosen. Otherwise the page before the first one that
        // starts beyond it is chosen, and failing both the last page. For example, with starts 0,
        // 500 and 1000 after a title page, 700 gives index 2.
        while ((i < pages.size)) {
            val page = pages[i]
            if (page is Page.TextPage && page.startIndex == position.toInt()) {
                pageIndex = i
                return
            } else if ((page is Page.TextPage && page.startIndex > position.toInt())) {
                pageIndex = i - 1
                return
            } else if (page is Page.TextPage) {
                if (i == pages.size - 1) {
                    pageIndex = i
                    return
                }
            }
            i += 1
        }
    }

    /**
     * This exposes the backing list itself, so later setBookmarkPositions calls show through it.
     */
    val bookmarkPositionList: List<Int>
        get() = bookmarkPosition

    /**
     * The comparator reports each line's position relative to y, which requires lines sorted by
     * top. The result is negative when no line's vertical span contains y.
     */
    private fun getClickLineIndex(page: Page.TextPage, clickY: Float) =
        page.lines.binarySearch {
            if (it.top <= clickY && it.top + lineHeight >= clickY) {
                0 // 在区域内，匹配项
            } else if (it.top > clickY) {
                1 // 行在点击位置下方，需要向低处搜索
            } else {
                -1 // 行在点击位置上方，需要向高处搜索
            }
        }

    val selectedCommentLineNumber: Int
        get() = selectedCommentLine + 1

    val currentChapterPosition: Long
        get() = chapterPosition.toLong()

    fun hasTitlePage(): Boolean {
        return showTitlePage
    }

    /**
     * The binary search keeps the last line whose top is at most y, falling back to the first
     * line. The hit then has to lie inside that line's rectangle. For example, with tops 0, 50 and
     * 100 and y 70, start becomes 1, and the test is against 50..50+lineHeight.
     */
    fun getLineAt(x: Float, y: Float): TextLine? {
            val page = pages[pageIndex]
            if (page is Page.TextPage) {
                // 二分查找 y 所在的行
                if (page.lines.isEmpty()) return null
                var end = page.lines.size
                var start = 0
                while (end - start > 1) {
                    val mid = (end + start) / 2
                    if (page.lines[mid].top > y) {
                        end = mid
                    } else {
                        start = mid
                    }
                }

                val line = page.lines[start]
                val width: Float = (if (line.fullWidth) 0 + line.width else lineWidth)
                val region = RectF(0F, line.top, width, line.top + lineHeight)
                if (region.contains(x, y)) {
                    return line
                }
            }
            return null;
    }

}
