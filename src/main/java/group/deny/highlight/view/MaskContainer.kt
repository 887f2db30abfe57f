/*
 * Dims the whole screen except chosen spots. The root size setters fix the measured size,
 * setHighLightParameters replaces the list of targets and triggers a redraw, and each onDraw
 * paints the mask colour and then cuts every target out of it with a clearing paint. Key events
 * pass through dispatchKeyEvent, which swallows back presses while they are intercepted.
 */
package group.deny.highlight.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.KeyEvent
import android.widget.FrameLayout
import di.HighlightTarget

/**
 * The dimmed layer laid over the decor view while highlights show: it fills itself with the mask
 * colour, clears each target's path out of it and draws the target's shape paint along the edge.
 */
class MaskContainer(context: Context) : FrameLayout(context) {

    /**
     * While true the mask takes the back key and hands it to the back-pressed callback.
     */
    var interceptBackPressed: Boolean = true

    /**
     * This is the ARGB fill used at each onDraw; setting it does not invalidate, so the new colour
     * shows at the next redraw.
     */
    var maskColor: Int = 0x99000000.toInt()

    private var onBackPressedCallback: (() -> Unit)? = null
    private var rootWidth = 0
    private var rootHeight = 0
    /**
     * Holds a copy of the caller's list, so later edits to that list do not change what is drawn.
     */
    private val targets = ArrayList<HighlightTarget>()
    /**
     * CLEAR sets the pixels it covers to transparent, which opens a hole in the mask so the target
     * shows through.
     */
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        color = Color.TRANSPARENT
    }

    init {
        // FrameLayout skips onDraw unless this flag is cleared.
        setWillNotDraw(false)
        // A software layer gives CLEAR an offscreen buffer to erase, so it clears only the mask's
        // own pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setOnBackPressedCallback(callback: () -> Unit) {
        onBackPressedCallback = callback
    }

    fun setRootWidth(width: Int) {
        rootWidth = width
        requestLayout()
    }

    fun setRootHeight(height: Int) {
        rootHeight = height
        requestLayout()
    }

    fun setHighLightParameters(list: List<HighlightTarget>) {
        targets.clear()
        targets.addAll(list)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both sizes must be positive to force an exact size; if either is 0 the parent's specs
        // are used.
        if (rootWidth > 0 && rootHeight > 0) {
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(rootWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(rootHeight, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(maskColor)
        for (target in targets) {
            val shape = target.shape
            if (shape == null) {
                // A target with no shape gets a plain rectangular hole and no outline.
                canvas.drawRect(target.rect, clearPaint)
                continue
            }
            val path = shape.path.value
            // The order matters: the shape paint is drawn first, then the same path is cleared.
            // Only the paint outside the path remains, so the outline rings the hole. The reverse
            // order would fill the hole again.
            canvas.drawPath(path, shape.paint)
            canvas.drawPath(path, clearPaint)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (interceptBackPressed && event.keyCode == KeyEvent.KEYCODE_BACK) {
            // Both the down and the up event are consumed, but the callback runs only on up, so
            // one press calls it once.
            if (event.action == KeyEvent.ACTION_UP) {
                onBackPressedCallback?.invoke()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }
}
