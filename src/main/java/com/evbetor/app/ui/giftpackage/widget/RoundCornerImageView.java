/*
 * Image view that clips its drawing to a rounded rectangle the size of the view, with a corner
 * radius in pixels that defaults to 18 and can be set in dp or px.
 */
package com.evbetor.app.ui.giftpackage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundCornerImageView extends AppCompatImageView {

    public float radiusPx = 18f;
    public Path clipPath = new Path();
    public RectF rect = new RectF();


    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Converts using the display density, e.g. 6 dp at a density of 2.0 gives 12 px.
     */
    public void setRadiusDp(float dp) {
        radiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics());
        postInvalidate();
    }

    public void setRadiusPx(int px){
        radiusPx = px;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The path is rebuilt from the current size on every draw, and the clip has to be set
        // before super.onDraw so the image is drawn inside it.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radiusPx, radiusPx, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
