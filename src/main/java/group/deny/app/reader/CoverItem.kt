/*
 * Renders the cover page into a target bitmap: background, decoration drawable, optional cover
 * image, centered book name lines and two footer texts. updateLayout must run first after a size
 * change, because it sets the decoration bounds and fills lines, which drawCover only reads; with
 * lines empty no title is drawn.
 */
package group.deny.app.reader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextPaint
import app.common.core.R
import app.data.core.model.BookItem
import e.i.f.b
import reader.engine.text.layout.ReaderLayout
import reader.engine.text.line.TextLine
import ui.kit.core.ext.dp
import ui.kit.core.ext.sp

/**
 * Draws the cover page: background, decoration frame, optional cover image,
 * the book name split into lines and the footer texts.
 */
internal class CoverItem(private val book: BookItem, index: Int, context: Context) {
  private val paint = TextPaint()
  private val footerText = ""
  private val copyrightHint = context.getString(R.string.copyright_hint)

  @Suppress("UNUSED_VARIABLE")
  private val title = context.getString(R.string.app_name)

  private val decorationImage: Drawable by lazy {
    b.f(context, R.drawable.reader_cover_bg_default)!!
  }

  private val lines: ArrayList<TextLine> = arrayListOf()
  private val canvas = Canvas()

  fun drawCover(background: Bitmap, targetBitmap: Bitmap, cover: Bitmap?, r: ReaderLayout) {
    val w = r.width()
    val h = r.height()

    canvas.setBitmap(targetBitmap)
    canvas.drawBitmap(background, 0f, 0f, null)

    decorationImage.draw(canvas)

    // The top offset is five start margins, so a 16px start margin places the cover image at y 80.
    var offset = (0f) + r.margins().start() * 5

    if (cover != null) {
      canvas.drawBitmap(cover, w / 4f, offset, null)
    }
    // The title starts below the cover area, whether or not a cover image was drawn
    offset += w * 2 / 3 + 42f.dp

    paint.set(r.textStyle().paint())
    paint.textSize = 24f.sp
    paint.textAlign = Paint.Align.CENTER

    val lineSpace = r.textStyle().lineHeight()

    for (line in lines) {
      // Halving what remains of w after the line width centers each line, e.g. w 1080 and a 600px
      // line start at x 240.
      r.drawLine(canvas, book.name, line, (w - line.width()) / 2f, offset)
      offset += lineSpace
    }

    paint.isFakeBoldText = false
    paint.textSize = 12f.sp

    val fontMetricsInt = paint.fontMetricsInt
    // Font top is negative, so negating it and adding bottom gives the full line height, e.g. top
    // -14 and bottom 4 give 18.
    val footerLineHeight = -fontMetricsInt.top + fontMetricsInt.bottom
    canvas.drawText(footerText, w / 2f, h * 4f / 5f, paint)
    canvas.drawText(copyrightHint, w / 2f, h * 4f / 5f + footerLineHeight, paint)

    // Detaching stops the shared canvas from holding the target bitmap between calls.
    canvas.setBitmap(null)
  }

  fun updateLayout(width: Int, height: Int, renderer: ReaderLayout) {
    decorationImage.setBounds(
        renderer.margins().start(), renderer.margins().start() * 3,
        width - renderer.margins().end(), height - renderer.margins().end() * 3)


    // The break width subtracts both margins twice, e.g. width 1080 with 16px margins leaves
    // 1016px for the name.
    val draw = renderer.breakLines(book.name, width - (renderer.margins().start() + renderer.margins().end()) * 2f)

    lines.clear()
    lines.addAll(draw)
  }
}
