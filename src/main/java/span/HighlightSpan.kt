/*
 * Replaces its stretch of text with a rounded box in one colour, sized to the text plus padding,
 * and draws the text over it in another colour.
 */
package span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its characters in [textColor] on a rounded box of [backgroundColor] (the digit groups of a
 * countdown).
 */
class HighlightSpan(private val backgroundColor: Int, private val textColor: Int) : ReplacementSpan() {

    /**
     * The width is the measured text plus 0.4 text sizes; for example, 30 px of text at size 20
     * gives 38 px.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        Math.round(paint.measureText(text, start, end) + paint.textSize * 0.4f)

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val width = getSize(paint, text, start, end, null).toFloat()
        val color = paint.color
        paint.color = backgroundColor
        val radius = paint.textSize * 0.2f
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), radius, radius, paint)
        paint.color = textColor
        // An inset of 0.2 text sizes puts half of the added width on each side of the text.
        canvas.drawText(text ?: "", start, end, x + paint.textSize * 0.2f, y.toFloat(), paint)
        paint.color = color
    }
}
