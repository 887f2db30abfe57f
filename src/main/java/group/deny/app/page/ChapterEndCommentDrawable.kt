/*
 * Draws a pill-shaped button with a translucent rounded background, an icon at the left and a
 * label from a string resource, all centred on a fixed 38 dp height. getIntrinsicWidth sizes the
 * pill from the measured label plus the fixed icon, padding and gap, and draw places each part
 * from bounds.left and bounds.top.
 */
package group.deny.app.page

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.core.graphics.toColorInt
import com.lanmevia.i18n.app.R
import androidx.core.content.ContextCompat
import app.reader.layout.TextLayout
import toolkit.android.ui.util.DensityUtils

class ChapterEndCommentDrawable(
    private val context: Context,
    layout: TextLayout
) : Drawable() {
    private val text = context.getString(R.string.reader_end_comment)

    private val textBounds = Rect()

    private val decorationImage by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_chapter_end_comment)!!
    }

    private val decorationWidth = DensityUtils.dpToPx(17f)
    private val decorationHeight = DensityUtils.dpToPx(17f)

    private val horizontalPadding = DensityUtils.dpToPx(14f)

    private val textGap = DensityUtils.dpToPx(4f)

    private val intrinsicHeight = DensityUtils.dpToPx(38f).toInt()

    /**
     * Half of the 38 dp height, so both ends are full semicircles.
     */
    private val cornerRadius = DensityUtils.dpToPx(19f).toFloat()

    private val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
        color = "#FF666666".toColorInt()
        textSize = DensityUtils.dpToPx(14f)
        getTextBounds(text, 0, text.length, textBounds)
    }

    private val textWidth by lazy {
        paint.measureText(text)
    }
    private val textHeight by lazy {
        paint.descent() - paint.ascent()
    }

    override fun draw(canvas: Canvas) {
        paint.color = "#b3f2f2f2".toColorInt()
        // Each colour set replaces the paint alpha, so draw applies drawAlpha again after both
        // colour changes; the background's 0xb3 is scaled, giving 89 at drawAlpha 128.
        paint.alpha = paint.alpha * drawAlpha / 255
        canvas.drawRoundRect(RectF(bounds), cornerRadius, cornerRadius, paint)

        // Vertical centring uses intrinsicHeight, not bounds.height(), so the icon is centred only
        // when the bounds are exactly 38 dp tall.
        decorationImage.setBounds(
            (bounds.left + horizontalPadding).toInt(),
            (bounds.top + (intrinsicHeight - decorationHeight) / 2f).toInt(),
            (bounds.left + horizontalPadding + decorationWidth).toInt(),
            (bounds.bottom - (intrinsicHeight - decorationHeight) / 2f).toInt()
        )
        decorationImage.draw(canvas)

        paint.color = "#FF666666".toColorInt()
        paint.alpha = paint.alpha * drawAlpha / 255
        // Subtracting ascent plus descent centres the glyph box. With a height of 114 px, ascent
        // -39 and descent 10, the baseline is (114 + 29) / 2 = 71.5, so the box runs from 32.5 to
        // 81.5 around 57.
        canvas.drawText(
            text,
            decorationImage.bounds.right + textGap,
            bounds.top + (intrinsicHeight - (paint.descent() + paint.ascent())) / 2f,
            paint
        )
    }

    override fun getIntrinsicHeight(): Int {
        return intrinsicHeight
    }

    override fun getIntrinsicWidth(): Int {
        // Padding counts on both sides, plus the gap and 1 dp more, and the sum is truncated to an
        // Int.
        return (textWidth + decorationWidth + horizontalPadding * 2 + textGap +
                DensityUtils.dpToPx(1f)).toInt()
    }

    private var drawAlpha = 255

    override fun setAlpha(alpha: Int) {
        drawAlpha = alpha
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
