/*
 * Measures a fixed 20dp slot per star with 4dp gaps, then draws into whatever size it is given by
 * splitting the content width into equal cells. Each star is a ten-vertex path rebuilt in one
 * shared Path, alternating outer and inner radius. Each star's colour depends on whether its index
 * is below rating and on scored.
 */
package com.evbetor.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A row of five stars; the first [rating] are filled. [scored] tells whether the rating is the
 * user's own score: then the filled stars are drawn in full colour, otherwise dimmed.
 */
class StarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var starCount: Int = 5
        set(value) {
            field = value
            // Layout is requested because the measured width depends on the count.
            requestLayout()
            invalidate()
        }

    var rating: Int = 0
        set(value) {
            // Setting 7 with five stars stores 5. Lowering starCount later leaves the stored value
            // unchanged; onDraw then simply fills every star.
            field = value.coerceIn(0, starCount)
            invalidate()
        }

    var scored: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val path = Path()
    private val density = resources.displayMetrics.density

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (20 * density).toInt()
        val gap = (4 * density).toInt()
        // Example: five stars at density 2 give 5*40 + 4*8 = 232 px plus padding; resolveSize lets
        // an exact or tighter spec override this.
        val width = resolveSize(paddingLeft + paddingRight + starCount * size + (starCount - 1) * gap, widthMeasureSpec)
        val height = resolveSize(paddingTop + paddingBottom + size, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (starCount <= 0) return
        val contentWidth = (width - paddingLeft - paddingRight).toFloat()
        val contentHeight = (height - paddingTop - paddingBottom).toFloat()
        val cell = contentWidth / starCount
        // The radius is 90% of half the smaller of the cell width and the height, leaving a margin
        // between neighbouring stars.
        val radius = min(cell, contentHeight) / 2f * 0.9f
        val cy = paddingTop + contentHeight / 2f
        for (i in 0 until starCount) {
            val cx = paddingLeft + cell * i + cell / 2f
            // Stars at or past rating get the empty colour, so rating 3 fills stars 0, 1 and 2.
            // Unscored filled stars use the filled colour at alpha 153 of 255, about 60%.
            paint.color = when {
                i >= rating -> EMPTY_COLOR
                scored -> FILLED_COLOR
                else -> Color.argb(153, Color.red(FILLED_COLOR), Color.green(FILLED_COLOR), Color.blue(FILLED_COLOR))
            }
            buildStar(cx, cy, radius)
            canvas.drawPath(path, paint)
        }
    }

    private fun buildStar(cx: Float, cy: Float, outer: Float) {
        // An inner radius of 0.45 of the outer one sets how deep the points are cut.
        val inner = outer * 0.45f
        path.reset()
        for (k in 0 until 10) {
            val r = if (k % 2 == 0) outer else inner
            // Vertices step 36 degrees from -90; with y pointing down on screen, the first vertex
            // sits straight above the centre.
            val angle = Math.toRadians((-90 + k * 36).toDouble())
            val x = cx + (r * cos(angle)).toFloat()
            val y = cy + (r * sin(angle)).toFloat()
            if (k == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
    }

    companion object {
        private val FILLED_COLOR = Color.rgb(255, 183, 0)
        private val EMPTY_COLOR = Color.rgb(221, 221, 221)
    }
}
