package renderer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix

/**
 * Vertical scroll turn: both pages move vertically together, the moving page ending where the
 * other begins.
 */
class TranslationVerticalRenderer : PageRenderer() {
    var matrix: Matrix = Matrix()

    override fun drawTurn(canvas: Canvas, under: Bitmap, over: Bitmap, x: Float, y: Float) {
        matrix.setTranslate(0f, y)
        canvas.drawBitmap(under, matrix, null)
        matrix.setTranslate(0f, y - over.height)
        canvas.drawBitmap(over, matrix, null)
    }
}
