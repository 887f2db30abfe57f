/*
 * Draws one dashed horizontal line along the top edge of its bounds, from left to right; the
 * height of the bounds is not used. The colour is fixed in init, and alpha and colour filter
 * change only that paint.
 */
package group.deny.app.page

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import util.AppUtils

class DottedLineDrawable : Drawable() {
  private val linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

  override fun draw(canvas: Canvas) {
    canvas.drawLine(
      bounds.left.toFloat(), bounds.top.toFloat(),
      bounds.right.toFloat(), bounds.top.toFloat(), linePaint
    )
  }

  override fun setAlpha(alpha: Int) {
    linePaint.alpha = alpha
    invalidateSelf()
  }

  override fun setColorFilter(cf: ColorFilter?) {
    linePaint.colorFilter = cf
    invalidateSelf()
  }

  @Suppress("DEPRECATION")
  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

  init {
    linePaint.color = Color.parseColor("#FFEE5533")
    linePaint.style = Paint.Style.STROKE
    linePaint.strokeWidth = AppUtils.dpToPx(0.8f)
    // The pattern repeats a 4dp dash and a 2dp gap; phase 0 makes it begin with a dash at the left
    // end.
    val intervals = floatArrayOf(AppUtils.dpToPx(4f), AppUtils.dpToPx(2f)); // 4dp dash, 2dp gap
    linePaint.pathEffect = DashPathEffect(intervals, 0f)
  }
}
