/*
 * Draws a single grey 12 sp label with no background, centred horizontally in its bounds and
 * vertically on a fixed 20 dp height.
 */
package group.deny.app.page

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.core.graphics.toColorInt
import app.reader.layout.TextLayout
import toolkit.android.ui.util.DensityUtils

class ChapterEndCommentMoreDrawable(
    private val context: Context,
    layout: TextLayout,
    private val text: String,
) : Drawable() {

    private val textBounds = Rect()

    private val leftMargin = DensityUtils.dpToPx(19f)


    private val arrowWidth = DensityUtils.dpToPx(20f)

    private val horizontalPadding = DensityUtils.dpToPx(19f)
    private val rightMargin = DensityUtils.dpToPx(4f)
    private val intrinsicHeight = DensityUtils.dpToPx(20f).toInt()

    private val cornerRadius = DensityUtils.dpToPx(19f).toFloat()

    private val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
        color = "#FF888888".toColorInt()
        textSize = DensityUtils.spToPx(12f)
    }

    private val textWidth by lazy {
        paint.measureText(text)
    }

    override fun draw(canvas: Canvas) {
        // The horizontal centre divides the Int sum left + right by 2, so an odd sum loses half a
        // pixel; the baseline is centred on intrinsicHeight, not on the bounds height.
        canvas.drawText(
            text,
            (bounds.left + bounds.right) / 2 - textWidth / 2,
            bounds.top + (intrinsicHeight - (paint.descent() + paint.ascent())) / 2f,
            paint
        )
    }

    override fun getIntrinsicHeight(): Int {
        return intrinsicHeight
    }

    override fun getIntrinsicWidth(): Int {
        // The reported width adds the left margin, padding on both sides, the right margin and 1
        // dp to the label, while draw centres the label in whatever bounds it gets.
        return (textWidth + leftMargin + horizontalPadding * 2 + rightMargin + DensityUtils.dpToPx(1f)).toInt()
    }

    /**
     * Alpha goes straight onto the paint, and draw never sets the colour again, so the value holds
     * for every later draw.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /** The fixed height the chapter page lays this drawable out with. */
    val drawableHeight: Int get() = intrinsicHeight
}
