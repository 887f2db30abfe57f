/*
 * Holds one chapter's text, splits it into pages and draws a chosen page into a bitmap with its
 * header, status bar, bookmark, comment badges and end-of-chapter drawables. Callers run
 * prepareText first, which cleans and converts the content and fills words. Then layoutPages
 * measures and paginates those words and marks the chapter laid out; before that there are no
 * pages to index. pageIndex and readPosition are kept in step: updateCurrentIndex maps a text
 * offset to a page, and setPageIndex with updateReadPosition maps a page back to its start offset.
 * Cover pages are rendered through pageListener, and text pages by drawPage on one reused Canvas.
 */
package group.deny.app.page

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.luhuiguo.chinese.Converter
import com.evbetor.app.util.CommonUtils
import drawable.BatteryDrawable
import group.deny.reader.config.OptionConfig
import logging.AppLogger
import model.CoverPage
import app.text.layout.Page
import app.text.layout.TextLine
import app.text.layout.WordLayout
import app.text.layout.TextPage
import app.text.layout.TextWord
import app.reader.layout.TextLayout
import util.AppUtils
import kotlin.math.abs

class ChapterPage(
  val chapterId: Int,
  val title: String,
  val content: String,
  val showHeader: Boolean = false,
  val bookmarkPositions: MutableList<Int>,
  var showComments: Boolean,
) {
  private val canvas = Canvas()
  private val batteryDrawable = BatteryDrawable()
  private val bookmarkDrawable = BookmarkDrawable()

  private val words = mutableListOf<TextWord>()
  /**
   * Lines of the chapter title, laid out by layoutPages and drawn under the header on the
   * chapter's first page.
   */
  val textLines = mutableListOf<TextLine>()
  val pages = mutableListOf<Page>()
  /**
   * Height of one content line (ascent to descent of the content paint), used to size selection
   * highlights and to centre comment badges on a line.
   */
  var textLineHeight: Float = 0f
  /**
   * Offset in text of the page last read; updateCurrentIndex may also store -1 here, meaning the
   * end of the chapter.
   */
  private var readPosition = 0
  var textWidth = 0f

  /**
   * Badge rectangle per paragraph index, computed on the first draw of that badge and reused as-is
   * on later draws.
   */
  val commentRects = mutableMapOf<Int, Rect>()
  /**
   * Comment count per paragraph; drawPage looks it up with indexOfParagraph + 1, while
   * commentRects uses indexOfParagraph itself.
   */
  val commentCounts = mutableMapOf<Int, Int>()

  /**
   * These four must all be set before drawPage draws the end-of-chapter block; it checks each with
   * isInitialized and skips the block otherwise.
   */
  lateinit var giftDrawable: GiftDrawable
  lateinit var commentDrawable: CommentDrawable
  lateinit var giftCommentDrawable: GiftCommentDrawable
  lateinit var commentMoreDrawable: CommentMoreDrawable

  /**
   * Length of the converted text, used by updateCurrentIndex to resolve the -1 end marker.
   */
  private var textLength = 0L
  var pageIndex = 0

  /**
   * Receives the bitmap when the current page is a CoverPage instead of a text page.
   */
  var pageListener: PageBitmapRenderer? = null

  private var laidOut = false

  /** Whether layoutPages has run, so the chapter has pages to draw. */
  val isLaidOut: Boolean get() = laidOut

  fun isContentReady(): Boolean = laidOut

  /** The reading position in the chapter text: the start offset of the page last read. */
  val position: Long get() = readPosition.toLong()
  private val pendingItems = arrayListOf<Any>()
  val lineCache = mutableMapOf<Any, Any>()
  private val minWidth = AppUtils.dpToPx(254f)
  /**
   * Threshold for the last page: if less than this much space is left, layoutPages appends a blank
   * page.
   */
  private val minPageHeight = AppUtils.dpToPx(254f)

  fun layoutPages(layout: TextLayout) {
    val contentWidth = layout.contentWidth
    val opt = layout.config
    textWidth = (contentWidth - opt.marginStart2) - opt.marginEnd2

    val holder = layout.paintHolder
    val contentPaint = holder.contentPaint
    val fontMetrics = contentPaint.fontMetrics
    // Ascent is negative and descent positive, so this is their summed magnitude; for example,
    // ascent -40 and descent 10 give 50.
    textLineHeight = abs(fontMetrics.ascent - fontMetrics.descent)

    val statusHeight = holder.statusBarHeight()
    val batterySize = AppUtils.dpToPx(20f)
    // The battery icon sits 20dp wide at the right margin in the bottom status band; volume trims
    // equal space above and below so the icon is 8dp tall. For example, with statusHeight 40 and
    // 1px per dp, volume is 16 and the icon spans top+16 to top+24.
    val left = (layout.contentWidth - opt.marginEnd2 - batterySize)
    val top = (layout.contentHeight - statusHeight - opt.marginBottom2)
    val volume = (statusHeight - AppUtils.dpToPx(8f)) / 2
    batteryDrawable.setBounds(
      left.toInt(), (top + volume).toInt(),
      (left + batterySize).toInt(), (top + statusHeight - volume).toInt()
    )

    val bookmarkWidth = AppUtils.dpToPx(24f).toInt()
    val bookmarkHeight = AppUtils.dpToPx(25f).toInt()

    // The bookmark is 24x25dp, flush with the top edge and the right margin.
    val bookmarkLeft = layout.contentWidth.toInt() - opt.marginEnd2 - bookmarkWidth
    bookmarkDrawable.setBounds(
      bookmarkLeft, 0,
      bookmarkWidth + bookmarkLeft, bookmarkHeight
    )

    batteryDrawable.intrinsicHeight

    val fontPaint = contentPaint

    val words = words

    // 是否应该缩进
    val indentWidth = if (opt.indent2) layout.indentWidth else 0f
    val availWidth = layout.getAvailWidth()

    // Relies on words filled by prepareText; with an empty list there is nothing to break into
    // lines.
    WordLayout.measure(words, fontPaint)

    val wordLayout = WordLayout.breakLines(words, indentWidth, availWidth)
    val title = title
    val paragraphs = layout.layoutText(title, null)
    textLines.clear()
    textLines.addAll(paragraphs)
    val headerLineSize = paragraphs.size

    val lineMetrics = fontPaint.fontMetrics
    val lineHeight = abs(lineMetrics.ascent - lineMetrics.descent)

    // Vertical space the title header takes on the first page: header lines times the
    // metrics-paint line height plus both header margins. For example, 2 lines of 50 plus margins
    // 20 and 30 give 150; with no title lines it is 0.
    val pageHeightAvailable = if (headerLineSize != 0) {
      val fontMetrics = holder.metricsPaint.fontMetrics
      val lhr = abs(fontMetrics.ascent - fontMetrics.descent)
      headerLineSize * lhr + opt.headerMarginTop2 + opt.headerMarginBottom2
    } else {
      0f
    }

    // Page height left for text: content height minus the top margins (extra, twice marginTop, one
    // status line) and the bottom margins (twice marginBottom, one status line). For example, 2000
    // - (20 + 60 + 40) - (60 + 40) = 1780.
    val pageSpace = (layout.contentHeight - (opt.marginTopExtra2 + opt.marginTop2 * 2 + (holder.statusBarHeight().toFloat())) - (opt.marginBottom2 * 2 + holder.statusBarHeight()))

    val contentPages = WordLayout.paginate(
      pageHeightAvailable, pageSpace, wordLayout, lineHeight,
      opt.lineSpaceExtra2, opt.paraSpaceExtra2
    )
    pages.clear()
    // A leading cover page shifts every text page's index up by one.
    if (chapterId == 0 || showHeader) {
      pages.add(CoverPage())
    }
    pages.addAll(contentPages)

    val lastPage = (pages[pages.size - 1] as TextPage)
    // 最后一页高度不够， 新增空白页

    if (lastPage.remainingSpace < minPageHeight) {
      pages.add(
        TextPage(
          pages.size, emptyList(), 0, layout.contentHeight,
          layout.contentHeight
        )
      )
    }
    // After rebuilding pages, the saved offset is mapped to its new page so reading resumes in
    // place.
    updateCurrentIndex(readPosition.toLong())
    laidOut = true
  }

  fun prepareText(layout: TextLayout) {
    var text = content
    // Strips every U+3000 ideographic space and ASCII space from the content before layout.
    val regex = "[\\u3000|\\u0020]*".toRegex()
    text = regex.replace(text, "")
    if (text.isBlank()) {
      // When nothing is left, a fixed placeholder message saying the chapter is empty is shown
      // instead.
      text = "章节内容为空，您可向我们反馈该问题。"
    }
    val lang = layout.config.lang
    // Simplified Chinese text is kept as it is; zh_TW and every other language are converted to
    // traditional characters.
    val t = when (lang) {
      OptionConfig.LANG.zh_CN -> {
        text
      }
      OptionConfig.LANG.zh_TW -> {
        Converter.TRADITIONAL.convert(text)
      }
      else -> {
        Converter.TRADITIONAL.convert(text)
      }
    }
    // The drawn text must be this converted string, since line offsets from wrapText index into
    // it.
    this.text = t
    this.textLength = t.length.toLong()
    words.clear()
    words.addAll(TextLayout.wrapText(layout, this.text))
  }

  fun drawCurrentPage(
    countBadge: CountBadgeDrawable,
    bgBitmap: Bitmap,
    bitmap: Bitmap,
    layout: TextLayout
  ) {
    // pageIndex must be inside pages.
    val page = pages[pageIndex]
    if (page is TextPage) {
      drawPage(countBadge, bgBitmap, bitmap, pageIndex, layout)
    } else if (page is CoverPage) {
      pageListener?.render(bitmap)
    }
  }

  var text: String = ""
  val bookName: String = title

  private val dottedLineDrawable by lazy { DottedLineDrawable() }

  private val highlightPaint = Paint().apply {
    color = 0x6633B5E5
  }

  fun drawPage(
    countBadge: CountBadgeDrawable,
    bgBitmap: Bitmap, bitmap: Bitmap, index: Int, layout: TextLayout
  ) {
    if (index >= pages.size) {
      updateCurrentIndex(position = readPosition.toLong())
    }

    val canvas = canvas
    // The shared Canvas is pointed at the target bitmap, and the background is copied first so
    // everything else draws over it.
    canvas.setBitmap(bitmap)
    canvas.drawBitmap(bgBitmap, 0f, 0f, null)

    val config = layout.config

    val x = config.marginStart2.toFloat()
    var height = config.marginTop2 + config.marginTopExtra2.toFloat()

    val page = pages[index] as TextPage
    val statusLineHeight = layout.paintHolder.statusBarHeight()
    // The top status line shows bookName on a chapter's first page and title on the others. The
    // first page also draws the title lines below headerMarginTop. Both branches save and
    // translate, so the lines below use coordinates relative to the text area, and the restore
    // after the loop balances either branch.
    if (page.indexOfPage == 0) {
      layout.drawText(canvas, bookName, x, height)
      height += config.marginTop2 + statusLineHeight
      canvas.save()
      canvas.translate(x, height)
      var ty = config.headerMarginTop2.toFloat()
      val fontMetrics = layout.paintHolder.metricsPaint.fontMetrics
      val lineSpace = abs(fontMetrics.ascent - fontMetrics.descent)
      for (textLine in textLines) {
        layout.drawLine(canvas, title, textLine, 0f, ty)
        ty += lineSpace
      }
    } else {
      layout.drawText(canvas, title, x, height)
      height += config.marginTop2 + statusLineHeight
      canvas.save()
      canvas.translate(x, height)
    }

    val lines = page.lines
    for (line in lines) {
      // A badge goes 1dp right of the paragraph's last line and is 17x15dp, vertically centred on
      // the line. For example, with line.width 300, textLineHeight 50 and 1px per dp, it spans x
      // 301 to 318 and starts 17 below the line top.
      if (showComments && line.endOfParagraph) {
        commentCounts[line.indexOfParagraph + 1]?.let { count ->
          val rect = commentRects[line.indexOfParagraph]
          if (rect == null) {
            val width = AppUtils.dpToPx(17f)
            val height = AppUtils.dpToPx(15f)
            val left = (line.width + AppUtils.dpToPx(1f)).toInt()
            val y = line.remainingSpace
            val top = (y + (textLineHeight - height) / 2).toInt()
            val r = Rect(left, top, left + width.toInt(), top + height.toInt())
            commentRects[line.indexOfParagraph] = r
            countBadge.bounds = r
            countBadge.count = count
            countBadge.invalidateSelf()
            countBadge.draw(canvas)
          } else {
            countBadge.bounds = rect
            countBadge.count = count
            countBadge.invalidateSelf()
            countBadge.draw(canvas)
          }
        }
      }

      // The highlight starts after the indent on a paragraph's first line (the width of a
      // two-character string) and runs to textWidth, except on the last line, where it stops at
      // the line's width.
      if (line.indexOfParagraph == selectedPosition) {
        val x = when {
          line.startOfParagraph -> layout.paintHolder.contentPaint.measureText("缩进")
          else -> 0f
        }
        val top = line.remainingSpace
        val right = when {
          line.endOfParagraph -> line.width
          else -> textWidth
        }
        canvas.drawRect(x, top, right, top + textLineHeight, highlightPaint)
      }

      val indentWidth = if (config.indent2) layout.indentWidth else 0f
      val availWidth = layout.getAvailWidth()
      app.util.AppUtils.drawTextLine(
        canvas, text, line,
        availWidth, indentWidth, layout.paintHolder.contentPaint,
        config.justify2
      )
    }

    canvas.restore()
    // draw status.
    val statusBarTop =
      layout.contentHeight - config.marginBottom2 - layout.paintHolder.statusBarHeight()

    // The clock (HH:mm) goes at the left of the bottom status line, and the battery at the bounds
    // set in layoutPages.
    val time = CommonUtils.formatDate(System.currentTimeMillis(), "HH:mm")
    layout.drawText(canvas, time, x, statusBarTop)
    batteryDrawable.draw(canvas)


    // A bookmark shows if its offset equals this page's start, or lies after it and before the
    // next page's start; on the last page it shows for any offset after the start. For example,
    // with starts 100 and 250, bookmarks at 100 or 180 show and one at 250 does not.
    bookmarkPositions
      .map {
        val nextPage = pages[Math.min(index + 1, pages.size - 1)] as TextPage

        AppLogger.instance.log(
          6, null,
          "$it---->${page.offsetInText}------->${nextPage.offsetInText}--------->${(it > page.offsetInText && it < nextPage.offsetInText)}"
        )
        if (it == page.offsetInText ||
          ((it < nextPage.offsetInText || index == pages.size - 1) && it > page.offsetInText)
        ) {
          bookmarkDrawable.draw(canvas)
        }
      }


    // The end-of-chapter block is drawn only on the last page.
    if (index == pages.size - 1 && this::giftDrawable.isInitialized
      && this::commentDrawable.isInitialized && this::giftCommentDrawable.isInitialized
      && this::commentMoreDrawable.isInitialized
    ) {
      canvas.save()
      val giftComment = giftCommentDrawable

      // page.remainingSpace is measured up from the bottom, so contentHeight - height is where the
      // free area begins. The gift strip is centred 25dp above that, or 24dp below the top margins
      // on a page with no lines.
      val height = page.remainingSpace
      if (giftComment.items.isNotEmpty()) {
        val marginLeft = layout.contentWidth / 2 - giftComment.drawableWidth / 2
        val top = if (lines.isEmpty()) {
          config.marginTop2 +
            config.marginTopExtra2.toFloat() +
            AppUtils.dpToPx(24f)
        } else {
          layout.contentHeight - height - AppUtils.dpToPx(25f)
        }


        giftComment.setBounds(
          marginLeft.toInt(), top.toInt(), (marginLeft + giftComment.drawableWidth).toInt(),
          (top + giftComment.intrinsicHeight).toInt()
        )
        giftComment.draw(canvas)
      }
      canvas.restore()

      val commentMoreDrawable = commentMoreDrawable
      var top = 0f
      // Without gift items, the "more comments" drawable uses the same anchors with a 32dp offset;
      // otherwise it sits 10dp above the first gift item (its centre minus half an item).
      if (giftComment.items.isEmpty()) {
        if (lines.isEmpty()) {
          top = config.marginTop2 +
            config.marginTopExtra2.toFloat() +
            AppUtils.dpToPx(24f)
        } else {
          top = layout.contentHeight - height -
            AppUtils.dpToPx(32f)
        }
      } else {
        var y = giftComment.firstItemCenter().first - giftComment.itemSize() / 2
        y -= AppUtils.dpToPx(10f)
        top = y
      }
      val padding = (layout.contentWidth - commentMoreDrawable.intrinsicWidth) / 2f
      commentMoreDrawable.setBounds(
        padding.toInt(), top.toInt(),
        (padding + commentMoreDrawable.intrinsicWidth).toInt(),
        (top + commentMoreDrawable.drawableHeight).toInt()
      )
      commentMoreDrawable.draw(canvas)

      val commentDrawable = commentDrawable
      val x = layout.contentWidth / 2f + AppUtils.dpToPx(12f).toInt()
      val y = if (giftComment.items.isEmpty()) {
        commentMoreDrawable.bounds.bottom + AppUtils.dpToPx(14f)
      } else {
        commentMoreDrawable.bounds.bottom + AppUtils.dpToPx(30f)
      }
      commentDrawable.setBounds(
        x.toInt(), y.toInt(), (x + commentDrawable.intrinsicWidth).toInt(),
        (y + commentDrawable.drawableHeight).toInt()
      )

      commentDrawable.draw(canvas)
      val giftDrawable = giftDrawable
      val right =
        layout.contentWidth / 2f - (giftDrawable.intrinsicWidth + AppUtils.dpToPx(12f).toInt())
      val bottom = if (giftComment.items.isEmpty()) {
        commentMoreDrawable.bounds.bottom + AppUtils.dpToPx(14f)
      } else {
        commentMoreDrawable.bounds.bottom + AppUtils.dpToPx(30f)
      }
      giftDrawable.setBounds(
        right.toInt(), bottom.toInt(),
        (right + giftDrawable.intrinsicWidth).toInt(),
        (bottom + giftDrawable.drawableHeight).toInt()
      )
      giftDrawable.draw(canvas)
    }
  }

  fun getCurrentItemType(): Int {
    val page = pages[pageIndex]
    // 0 for a text page, 1 for any other page type.
    return if (page is TextPage) 0 else 1
  }

  fun hasNextPage(): Boolean {
    return (pages.size - 1) > pageIndex;
  }

  fun hasPreviousPage(): Boolean {
    return pageIndex > 0
  }

  /**
   * Picks the page holding a text offset: an exact start match wins, else the page before the
   * first start past it, else the last text page. For example, with starts 0, 300, 650: offset 400
   * gives index 1, and -1 (end of chapter) reaches the last page. Cover pages are skipped; if no
   * text page exists, pageIndex is unchanged.
   */
  fun updateCurrentIndex(position: Long) {
    var p = position
    // -1 stands for the end of the chapter
    if (p == -1L) {
      p = textLength
    }
    // readPosition keeps the value as given, so -1 is stored as -1, not as textLength.
    readPosition = position.toInt()
    val index = pages.indices
    index.forEach { i ->
      val page = pages[i]
      if (page is TextPage) {
        if (page.offsetInText == p.toInt()) {
          pageIndex = i
          return
        } else if (page.offsetInText > p.toInt()) {
          pageIndex = i - 1
          return
        } else if (i == pages.size - 1) {
          pageIndex = i
          return
        }
      }
    }
  }

  fun updateReadPosition() {
    when (val page = pages[pageIndex]) {
      is CoverPage -> {
      }
      is TextPage -> {
        // A page with no lines (such as the appended blank page) leaves readPosition on the
        // previous page's offset.
        if (page.lines.isEmpty()) {
          return
        }
        readPosition = page.offsetInText
      }
    }
  }


  /**
   * Renamed for the JVM because the pageIndex property already generates a setPageIndex setter
   * with the same signature.
   */
  @JvmName("selectPage")
  fun setPageIndex(index: Int) {
    // Out-of-range indexes are ignored and leave both pageIndex and readPosition unchanged.
    if (index !in 0 until pages.size) {
      return
    }
    pageIndex = index
    updateReadPosition()
  }

  /**
   * Paragraph index whose lines drawPage highlights; -1 matches no paragraph.
   */
  var selectedPosition: Int = -1
  var pendingPosition: Int = -1

  fun updateBattery(level: Int, config: TextLayout) {
    val batteryDrawable = batteryDrawable
    batteryDrawable.batteryLevel = maxOf(0, level, minOf(100, level))
    batteryDrawable.invalidateSelf()

    // The battery is tinted with the theme's text colour so it matches the status text.
    val color = config.config.theme.textColor
    batteryDrawable.paint.color = color
    batteryDrawable.invalidateSelf()
  }
}
