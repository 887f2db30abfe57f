package renderer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix

/**
 * Slide turn: both pages move horizontally together, the moving page ending where the other
 * begins.
 */
class TranslationRenderer : PageRenderer() {
    var matrix: Matrix = Matrix()

    override fun drawTurn(canvas: Canvas, under: Bitmap, over: Bitmap, x: Float, y: Float) {
        matrix.setTranslate(x, 0f)
        canvas.drawBitmap(under, matrix, null)
        matrix.setTranslate(x - over.width, 0f)
        canvas.drawBitmap(over, matrix, null)
    }
}
