package renderer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.content.res.Resources

/**
 * Cover turn: the page beneath stays still while the moving page slides over it horizontally,
 * casting a shadow along its trailing edge.
 */
class OverlayRenderer : PageRenderer() {
    private val shadowWidth = (Resources.getSystem().displayMetrics.density * 12).toInt()
    private val shadowPaint = Paint()

    override fun drawTurn(canvas: Canvas, under: Bitmap, over: Bitmap, x: Float, y: Float) {
        canvas.drawBitmap(under, 0f, 0f, null)
        val left = x - over.width
        canvas.drawBitmap(over, left, 0f, null)
        if (x > 0 && x < over.width + shadowWidth) {
            shadowPaint.shader = LinearGradient(
                x, 0f, x + shadowWidth, 0f, 0x66000000, 0x00000000, Shader.TileMode.CLAMP
            )
            canvas.drawRect(x, 0f, x + shadowWidth, over.height.toFloat(), shadowPaint)
        }
    }

    override fun getSlideDistance(): Int = shadowWidth
}
