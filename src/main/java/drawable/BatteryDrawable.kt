package drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * The battery of the reader's status line: an outlined body with a small cap on the right, filled
 * in proportion to batteryLevel (0-100). All parts are drawn with paint, whose colour the page
 * sets to the theme's text colour.
 */
class BatteryDrawable : Drawable() {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var batteryLevel = 100
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        val b = bounds
        if (b.isEmpty) return
        val height = b.height().toFloat()
        val stroke = height / 8f
        val capWidth = height / 6f
        val bodyRight = b.right - capWidth
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        rect.set(b.left + stroke / 2, b.top + stroke / 2, bodyRight - stroke / 2, b.bottom - stroke / 2)
        canvas.drawRoundRect(rect, stroke, stroke, paint)
        paint.style = Paint.Style.FILL
        rect.set(bodyRight, b.top + height / 3f, b.right.toFloat(), b.bottom - height / 3f)
        canvas.drawRect(rect, paint)
        val level = batteryLevel.coerceIn(0, 100)
        val inset = stroke * 2
        val innerWidth = bodyRight - b.left - inset * 2
        rect.set(b.left + inset, b.top + inset, b.left + inset + innerWidth * level / 100f, b.bottom - inset)
        canvas.drawRect(rect, paint)
    }

    override fun getIntrinsicHeight(): Int = bounds.height()

    override fun getIntrinsicWidth(): Int = bounds.width()

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
