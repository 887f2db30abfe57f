/*
 * Draws the gift button: a translucent pill background, a 22 dp gift icon at the left and the
 * given label, centred on a fixed 38 dp height. Alpha lives only in drawAlpha. Each draw applies
 * it by hand, once for the background and once for the label. getIntrinsicWidth adds the measured
 * label to the icon, padding and gap.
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

class ChapterEndGiftDrawable(
    private val context: Context,
    layout: TextLayout,
    private val text: String
) : Drawable() {

    private val textBounds = Rect()

    private var drawAlpha = 255

    private val decorationImage by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_chapter_end_gift)!!
    }

    private val decorationWidth = DensityUtils.dpToPx(22f)
    private val decorationHeight = DensityUtils.dpToPx(22f)

    private val leftPadding = DensityUtils.dpToPx(19f)

    private val textGap = DensityUtils.dpToPx(4f)

    private val intrinsicHeight = DensityUtils.dpToPx(38f).toInt()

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
        // The background alpha is computed from the colour's own 0xb3 and drawAlpha, not read from
        // paint.alpha; at drawAlpha 128 it is 179 * 128 / 255 = 89.
        paint.alpha = 0xb3 * drawAlpha / 255
        canvas.drawRoundRect(RectF(bounds), cornerRadius, cornerRadius, paint)

        // The icon is centred from intrinsicHeight, so it sits centred only when the bounds are 38
        // dp tall.
        decorationImage.setBounds(
            (bounds.left + leftPadding).toInt(),
            (bounds.top + (intrinsicHeight - decorationHeight) / 2f).toInt(),
            (bounds.left + leftPadding + decorationWidth).toInt(),
            (bounds.bottom - (intrinsicHeight - decorationHeight) / 2f).toInt()
        )
        decorationImage.draw(canvas)

        paint.color = "#FF666666".toColorInt()
        // The label takes drawAlpha directly, so at full alpha it is opaque.
        paint.alpha = drawAlpha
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
        // leftPadding is counted twice, so the space to the right of the label equals the padding
        // on the left.
        return (textWidth + decorationWidth + leftPadding * 2 + textGap +
                DensityUtils.dpToPx(1f)).toInt()
    }

    /**
     * Only drawAlpha changes here; the paint's alpha is set inside draw, after each colour.
     */
    override fun setAlpha(alpha: Int) {
        drawAlpha = alpha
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
