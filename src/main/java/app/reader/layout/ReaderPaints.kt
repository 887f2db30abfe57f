package app.reader.layout

import android.graphics.Paint
import android.text.TextPaint
import kotlin.math.abs

/**
 * The paints a reader page is drawn with: the body text, the secondary text of the header and
 * status line, and the large text of chapter titles. TextLayout sets their typeface, sizes and
 * colours from the options.
 */
class ReaderPaints {
    val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    val secondaryTextPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    val largeTextPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /** The body text paint. */
    val contentPaint: TextPaint get() = textPaint
    val paint: TextPaint get() = textPaint

    /** The title paint, whose line height spaces the title lines. */
    val metricsPaint: TextPaint get() = largeTextPaint

    /** Height of the header and status lines: one line of the secondary paint. */
    fun statusBarHeight(): Float {
        val metrics = secondaryTextPaint.fontMetrics
        return abs(metrics.ascent - metrics.descent)
    }
}
