/*
 * Draws its children and, when needed, shortens itself and adds a hint band at the bottom. When
 * expanded is set, hintText is non-null and the children are taller than collapsedHeight, the
 * height becomes collapsedHeight plus the band, and hintBackground and centered hintText are
 * painted there. Each touch release flips expanded and re-runs measure and draw. onMeasure
 * recomputes hintVisible and hintHeight, which dispatchDraw and updateHintBounds then read.
 */
package elritix.io.component.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    public GradientDrawable hintBackground;
    public Paint hintPaint;
    public int hintHeight;
    public boolean expanded;
    public boolean hintVisible;
    public int collapsedHeight;
    public CharSequence hintText;

    protected ExpandableLayout() {
        super(null);
    }

    private int getHintHeight() {
        return hintHeight;
    }

    public final void updateHintBounds() {
        int hintHeight = getHintHeight();
        // The background starts two hint heights above the bottom, e.g. height 314 with hintHeight
        // 114 spans y 86 to 314, overlapping the children above the band.
        hintBackground.setBounds(0, getMeasuredHeight() - hintHeight * 2,
                getMeasuredWidth(), getMeasuredHeight());
    }

    public final boolean isHintVisible() {
        return hintVisible;
    }

    public final int measureHintHeight() {
        Paint.FontMetricsInt fontMetricsInt = hintPaint.getFontMetricsInt();
        // This is one text line's height: top is negative, so adding both absolute values gives
        // the full extent, e.g. top -30 and bottom 8 give 38.
        return Math.abs(fontMetricsInt.top) + Math.abs(fontMetricsInt.bottom);
    }

    public final void toggleExpanded() {
        this.expanded = !expanded;
        requestLayout();
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isHintVisible()) {
            updateHintBounds();
            hintBackground.draw(canvas);
            Paint.FontMetricsInt fontMetricsInt = hintPaint.getFontMetricsInt();
            // The baseline sits a third of the band above the bottom, lowered by the font's
            // descent.
            int bounds = getMeasuredHeight() - hintHeight / 3 + Math.abs(fontMetricsInt.descent);
            float textWidth = hintPaint.measureText(hintText, 0, hintText.length());
            int centeredX = (int) ((getMeasuredWidth() - textWidth) / 2f);
            canvas.drawText(hintText, 0, hintText.length(), centeredX, bounds, hintPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();
        hintVisible = expanded && collapsedHeight < measuredHeight && hintText != null;
        int maxHeight = hintVisible ? collapsedHeight : measuredHeight;

        if (hintVisible) {
            // The band is three text lines tall, e.g. 38 * 3 = 114, which turns collapsedHeight
            // 200 into a measured height of 314.
            hintHeight = measureHintHeight() * 3;
            maxHeight += hintHeight;
        }

        setMeasuredDimension(getMeasuredWidth(), maxHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            toggleExpanded();
        }
        // Returning true claims the gesture from its down event, which is what lets the later
        // ACTION_UP reach this view.
        return true;
    }
}
