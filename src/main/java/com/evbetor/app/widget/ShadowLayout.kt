package com.evbetor.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame that draws a soft shadow under each visible child (the book cover wrapper of the book
 * info dialog). The shadow is [shadowRadius] px wide and offset down by [shadowDy] px.
 */
class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var shadowColor: Int = Color.argb(0x40, 0, 0, 0)
        set(value) {
            field = value
            updatePaint()
        }

    var shadowRadius: Float = 6f * resources.displayMetrics.density
        set(value) {
            field = value
            updatePaint()
            updatePadding()
        }

    var shadowDy: Float = 2f * resources.displayMetrics.density
        set(value) {
            field = value
            updatePaint()
        }

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        // The blurred shadow layer is only drawn in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setWillNotDraw(false)
        updatePaint()
        updatePadding()
    }

    private fun updatePaint() {
        shadowPaint.color = Color.TRANSPARENT
        shadowPaint.setShadowLayer(shadowRadius, 0f, shadowDy, shadowColor)
        invalidate()
    }

    private fun updatePadding() {
        val pad = (shadowRadius + shadowDy).toInt()
        setPadding(pad, pad, pad, pad)
    }

    override fun dispatchDraw(canvas: Canvas) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != VISIBLE) continue
            rect.set(child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), child.bottom.toFloat())
            canvas.drawRect(rect, shadowPaint)
        }
        super.dispatchDraw(canvas)
    }
}
