/*
 * Draws a book's share image into a caller-supplied bitmap: the background, a decoration drawable,
 * the cover, the centred title laid out by the reader's TextLayout, footer texts and an optional
 * age warning. Age-dependent text is chosen once from book.ageClass at construction, while sizes
 * come from the layout passed on each call. One canvas, paint and line list are reused, so an
 * instance serves one draw at a time.
 */
package group.deny.app.reader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.TypedValue
import androidx.core.content.ContextCompat
import kotlin.math.abs
import app.model.BookInfo
import app.reader.layout.TextLayout
import app.resources.DrawableIds
import com.lanmevia.i18n.app.R
import app.resources.StringIds
import app.text.layout.TextLine
import util.AppUtils

class ShareImageRenderer(val book: BookInfo, val context: Context) {
  /**
   * Reconfigured at the start of every draw by copying the layout's paint.
   */
  private val textPaint: TextPaint = TextPaint()

  private val bookName: String = ""
  private val copyrightHint: String = context.getString(StringIds.copyright_hint)
  /**
   * Built on the first draw and then reused, with bounds fixed to the display size.
   */
  private val decorationImage: Lazy<Drawable> = lazy {
    createDecorationImage(context)
  }
  /**
   * Public; holds the title lines of the most recent draw.
   */
  val lines = ArrayList<TextLine>()
  private val ageWarning: String
  private val canvas = Canvas()

  init {
    // Only the four listed classes get a warning. Any other value leaves it empty, and the warning
    // line is then skipped.
    ageWarning = when (book.ageClass) {
      "10+" -> context.getString(StringIds.age_warning_10)
      "13+" -> context.getString(StringIds.age_warning_13)
      "17+" -> context.getString(StringIds.age_warning_17)
      "18+" -> context.getString(StringIds.age_warning_18)
      else -> ""
    }

    val res = when (book.ageClass) {
      "10+" -> DrawableIds.ic_age_class_10
      "13+" -> DrawableIds.ic_age_class_13
      "17+" -> DrawableIds.ic_age_class_17
      "18+" -> DrawableIds.ic_age_class_18
      else -> DrawableIds.ic_age_class_18
    }
    ContextCompat.getDrawable(context, res)
  }

  /** drawCover, as the page view's cover renderer calls it. */
  fun draw(background: Bitmap, compatBitmap: Bitmap, cover: Bitmap?, layout: TextLayout) =
    drawCover(background, compatBitmap, cover, layout)

  fun drawCover(
    background: Bitmap,
    compatBitmap: Bitmap,
    cover: Bitmap?,
    layout: TextLayout
  ) {
    val marginStart = layout.config.marginStart()
    val topOffset = 0F
    val contentLayoutWidth = layout.contentWidth
    val contentLayoutHeight = layout.contentHeight
    // Five start margins of top gap; e.g. a 16px margin puts the cover 80px down.
    val spacing = marginStart * 5
    // compatBitmap is the output; the background is copied onto it at the origin before anything
    // else.
    canvas.setBitmap(compatBitmap)
    canvas.drawBitmap(background, 0F, 0F, null)
    val decorationImageDrawable: Drawable = decorationImage.value
    decorationImageDrawable.draw(canvas)
    var offsetY = topOffset + spacing
    cover?.let {
      // The cover is placed a quarter of the content width from the left at its own size, without
      // scaling.
      canvas.drawBitmap(it, contentLayoutWidth / 4, offsetY, null)
    }

    textPaint.set(layout.paintHolder.paint)
    textPaint.textSize = AppUtils.spToPx(24F)
    textPaint.textAlign = Paint.Align.CENTER

    // The title starts two thirds of the content width plus 42dp below the cover top; e.g. width
    // 900 gives 600px plus 42dp.
    offsetY += contentLayoutWidth * 2 / 3 + AppUtils.dpToPx(42F)
    val metrics = layout.paintHolder.paint.fontMetrics
    // The line step comes from the layout paint's metrics, not textPaint; e.g. ascent -30 and
    // descent 8 give 38.
    val height = abs(metrics.ascent - metrics.descent)

    // The title lines are broken from the book name at the reader's current width on every draw.
    lines.clear()
    lines.addAll(layout.layoutText(book.name))
    lines.forEach {
      layout.drawLine(
        canvas,
        book.name,
        it,
        (contentLayoutWidth - it.width) / 2,
        offsetY
      ); offsetY += height
    }

    textPaint.isFakeBoldText = false
    // Dividing by fontScale cancels the user's font scaling, so this text keeps the size it has at
    // scale 1; e.g. at 1.3 it requests about 10.8sp.
    textPaint.textSize = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_SP,
      14F / context.resources.configuration.fontScale,
      context.resources.displayMetrics
    )
    // top is negative, so this is the full top-to-bottom line height.
    val textHeight = textPaint.fontMetricsInt.run { -top + bottom }
    // The footer begins at four fifths of the content height; e.g. 2000 gives 1600.
    var centerY = contentLayoutHeight * 4 / 5F
    canvas.drawText(
      bookName,
      contentLayoutWidth / 2F,
      centerY,
      textPaint
    )
    centerY += textHeight
    canvas.drawText(
      copyrightHint,
      contentLayoutWidth / 2F,
      centerY,
      textPaint
    )
    if (ageWarning.isNotEmpty()) {
      // The colour lasts only until the next draw, where textPaint.set copies the layout paint
      // again.
      textPaint.color = Color.parseColor("#854E1C")
      // With centre alignment, the warning is centred 8dp right of the middle.
      val textLeft = contentLayoutWidth / 2 + AppUtils.dpToPx(8F).toInt()
      centerY += textHeight * 2
      canvas.drawText(
        ageWarning,
        textLeft.toFloat(),
        centerY,
        textPaint
      )
    }
    // Detaches the output bitmap so the shared canvas holds no bitmap between draws.
    canvas.setBitmap(null)
  }

}

private fun createDecorationImage(context: Context): Drawable {
  val scaleX = 0F
  val scaleY = 0F
  return ContextCompat.getDrawable(context, R.drawable.bg_share_image_decoration)!!
    .also {
      // The bounds span the whole display in pixels, independent of the target bitmap's size.
      val width = (context.resources.displayMetrics.widthPixels + scaleX).toInt()
      val height = (context.resources.displayMetrics.heightPixels + scaleY).toInt()
      it.setBounds(0, 0, width, height)
    }
}
