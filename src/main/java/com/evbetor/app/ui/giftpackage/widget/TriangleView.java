/*
 * Draws a filled triangle pointing in one of four directions, with color and direction read once
 * from XML attributes at construction. onMeasure fixes the triangle's size, which onDraw then uses
 * to place the three corners on the view's edges.
 */
package com.evbetor.app.ui.giftpackage.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanmevia.i18n.app.R;

import app.base.ui.Styleable;

import lib.base.ui.view.res.util.UiHelper;

public class TriangleView extends View {

    public int color;
    public int triangleWidth, triangleHeight;
    public int direction;  //0朝上，1朝下，2朝右，3朝左

    public Paint paint = new Paint();
    public Path path;


    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
        direction = 0;

        // index 0: color, index 1: direction
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleable.TriangleView, 0, 0);
        // Without the attribute the color falls back to the colorAccent resource and the direction
        // stays 0; the paint keeps this color for the view's life, since nothing else sets it.
        color = a.getColor(0, ContextCompat.getColor(getContext(), R.color.colorAccent));
        direction = a.getInt(1, direction);
        a.recycle();

        paint.setColor(color);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        triangleWidth = MeasureSpec.getSize(widthMeasureSpec);
        triangleHeight = MeasureSpec.getSize(heightMeasureSpec);

        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        // The spec size is used only when it is exact and nonzero; otherwise, e.g. for
        // wrap_content, the view is 10 dp by 6 dp.
        if (triangleWidth == 0 || wMode != MeasureSpec.EXACTLY)
            triangleWidth = UiHelper.dp2px(10);
        if (triangleHeight == 0 || hMode != MeasureSpec.EXACTLY)
            triangleHeight = UiHelper.dp2px(6);
        setMeasuredDimension(triangleWidth, triangleHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // Corners use the measured size with integer halving; e.g. 10 by 6 px pointing up gives
        // (0,6), (10,6), (5,0), and an odd width of 11 puts the apex at 5. A direction outside 0–3
        // adds no points, so nothing visible is drawn.
        switch (direction) {
            case 0:
                path.moveTo(0, triangleHeight);
                path.lineTo(triangleWidth, triangleHeight);
                path.lineTo(triangleWidth / 2, 0);
                break;
            case 1:
                path.moveTo(0, 0);
                path.lineTo(triangleWidth / 2, triangleHeight);
                path.lineTo(triangleWidth, 0);
                break;
            case 2:
                path.moveTo(0, 0);
                path.lineTo(0, triangleHeight);
                path.lineTo(triangleWidth, triangleHeight / 2);
                break;
            case 3:
                path.moveTo(0, triangleHeight / 2);
                path.lineTo(triangleWidth, triangleHeight);
                path.lineTo(triangleWidth, 0);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
