/*
 * A corner flag view that fills a path with backgroundPaint and draws its text rotated 45 degrees
 * across the diagonal. Each onDraw recomputes the arc bounds from cornerSize, rebuilds the path
 * and, for non-empty text, shrinks the text size to fit before drawing. The lateinit paints,
 * bounds, path and text must be set before the first draw.
 */
package elritix.io.component.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import kotlin.math.sqrt
import toolkit.android.ui.util.DensityUtils

class TriangleFlagView @JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
) : View(context, attrs) {

    lateinit var backgroundPaint: Paint
    lateinit var textPaint: Paint
    lateinit var bounds: RectF
    lateinit var path: Path
    var cornerSize: Float = 0f
    private lateinit var text: String

    enum class DIR(val dir: Int) {
        TOP_LEFT(1),
        TOP_RIGHT(2),
        BOTTOM_LEFT(3),
        BOTTOM_RIGHT(4)
    }

    private fun buildFlagPath() {
        path.reset()
        // The outline starts at the bottom-right, runs to the top-left, along the top edge to the
        // arc's start, around the top-right quarter arc and back to the bottom-right.
        path.moveTo(measuredWidth * 1.0f, measuredHeight * 1.0f)
        path.lineTo(0F, 0F)
        path.lineTo(bounds.centerX(), 0F)
        path.addArc(bounds, -90F, 90F)
        path.lineTo(bounds.right, bounds.centerY())
        path.lineTo(measuredWidth * 1.0f, measuredHeight * 1.0f)
    }


    // shrinks the text size until the sample label fits along the diagonal
    private fun fitTextSize() {
        val maxTextWidth =
            sqrt((measuredHeight * measuredHeight + measuredWidth * measuredWidth).toDouble()) - DensityUtils.dpToPx(16)
        var textWidth = textPaint.measureText("30 days")
        val originTextSizeMessage = "calculateTextSize: originTextSize-->${textPaint.textSize}"
        // Each pass lowers the size by 1 px and measures again; the size stays on textPaint, and
        // this loop never grows it back.
        while (textWidth > maxTextWidth) {
            textPaint.textSize -= 1
            textWidth = textPaint.measureText("30 days")
        }
        val textSizeMessage = "calculateTextSize: textSize-->${textPaint.textSize}"
    }

    private fun drawLabel(canvas: Canvas) {
        fitTextSize()
        val fontMetric = textPaint.fontMetrics
        val totalTextHeight = fontMetric.descent - fontMetric.ascent
        val originBaseline =
            totalTextHeight + (measuredHeight - totalTextHeight) / 2F - fontMetric.descent
        val x: Float = (measuredWidth - textPaint.measureText(text)) / 2F
        canvas.apply {
            save()
            rotate(45f, measuredWidth / 2F, measuredHeight / 2F)
            translate(DensityUtils.dpToPxFloat(0.0f), DensityUtils.dpToPxFloat(-4.0f))
            drawText(text, x, originBaseline, textPaint)
            restore()
        }
    }

    private fun updateBounds() {
        bounds.set(
            (measuredWidth - cornerSize * 2), 0F, (measuredWidth * 1.0f), (cornerSize * 2)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.apply {
            updateBounds()
            buildFlagPath()
            drawPath(path, backgroundPaint)
            if (text.isNotEmpty()) {
                drawLabel(this)
            }
        }
    }

    fun setText(text: String) {
        this.text = text
        invalidate()
    }
}
