package renderer

import android.graphics.Bitmap
import android.graphics.Canvas

/**
 * Draws one frame of a page turn. under is the page lying beneath, over the page being moved;
 * pos is the scroll position of the moving page's trailing edge (x for horizontal renderers, y
 * for vertical ones): the view size when over covers the screen, 0 or less when it has left it.
 * While idle, under is drawn alone.
 */
abstract class PageRenderer {

    fun drawFrame(canvas: Canvas, under: Bitmap, over: Bitmap?, x: Float, y: Float, animating: Boolean) {
        if (!animating || over == null) {
            canvas.drawBitmap(under, 0f, 0f, null)
            return
        }
        drawTurn(canvas, under, over, x, y)
    }

    protected abstract fun drawTurn(canvas: Canvas, under: Bitmap, over: Bitmap, x: Float, y: Float)

    /** How far past the view edge a finished turn slides, so that shadows leave the screen too. */
    open fun getSlideDistance(): Int = 0

    /** Where a page about to come back in rests, measured past the view edge. */
    open fun pageOffset(): Int = getSlideDistance()
}
