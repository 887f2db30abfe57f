/*
 * Draws a number centred over an optional background drawable that is stretched to fill the
 * badge's bounds; ChapterPage sets bounds and count before each draw to show a paragraph's comment
 * count. Alpha and colour filter apply only to the number's paint, not to the background drawable.
 */
package group.deny.app.page

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import util.AppUtils

class CountBadgeDrawable(
  private val baseDrawable: Drawable?,
  color: Int
) : Drawable() {
  private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val textBounds = Rect()
  var count: Int = 0

  override fun draw(canvas: Canvas) {
    baseDrawable?.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom)
    baseDrawable?.draw(canvas)

    val width = textPaint.measureText("$count").toInt()
    // The text height comes from init, measured once for the initial count text; only the width is
    // updated from the current count.
    textBounds.set(0, 0, width, textBounds.height())

    val x = (bounds.width() - textBounds.width()) / 2f
    // The baseline is placed y above the bottom, which centres the text vertically and lifts it by
    // 0.5dp. For example, a badge 15 tall with text 7 tall gets a baseline 4.5 above the bottom.
    val y = (bounds.height() - textBounds.height()) / 2f + AppUtils.dpToPx(.5f)
    canvas.drawText("$count", bounds.left.toFloat() + x, bounds.bottom.toFloat() - y, textPaint)
  }

  override fun setAlpha(alpha: Int) {
    textPaint.alpha = alpha
    invalidateSelf()
  }

  override fun setColorFilter(cf: ColorFilter?) {
    textPaint.colorFilter = cf
    invalidateSelf()
  }

  @Suppress("DEPRECATION")
  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT


  init {
    textPaint.color = color
    textPaint.textSize = AppUtils.spToPx(9f)

    textPaint.getTextBounds("$count", 0, "$count".length, textBounds)
  }
}
