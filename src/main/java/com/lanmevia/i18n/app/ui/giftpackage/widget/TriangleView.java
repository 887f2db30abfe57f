/*
 * Fills a triangle spanning the view's measured box, pointing up, down, right or left as direction
 * is 0 to 3. onMeasure stores the size in triangleWidth and triangleHeight, and onDraw adds the
 * three corners to path and fills it with the paint's default settings.
 */
package com.lanmevia.i18n.app.ui.giftpackage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import toolkit.app.ui.util.Dimensions;

public class TriangleView extends View {

  public Paint paint;
  public Path path;
  public int direction;
  public int triangleWidth;
  public int triangleHeight;

  public TriangleView(Context context) {
    this(context, null);
  }

  public TriangleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint = new Paint();
    path = new Path();
  }

  @Override public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Any other direction adds no points, so nothing is filled; the default 0 puts the apex at the
    // top centre.
    switch (direction) {
      case 0:  //上
        path.moveTo(0, triangleHeight);
        path.lineTo(triangleWidth, triangleHeight);
        path.lineTo(triangleWidth / 2, 0);
        break;
      case 1:  //下
        path.moveTo(0, 0);
        path.lineTo(triangleWidth / 2, triangleHeight);
        path.lineTo(triangleWidth, 0);
        break;
      case 2:  //右
        path.moveTo(0, 0);
        path.lineTo(0, triangleHeight);
        path.lineTo(triangleWidth, triangleHeight / 2);
        break;
      case 3:  //左
        path.moveTo(0, triangleHeight / 2);
        path.lineTo(triangleWidth, triangleHeight);
        path.lineTo(triangleWidth, 0);
        break;
    }
    path.close();
    canvas.drawPath(path, paint);
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    triangleWidth = MeasureSpec.getSize(widthMeasureSpec);
    triangleHeight = MeasureSpec.getSize(heightMeasureSpec);

    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);

    // Only an exact, non-zero size is kept; wrap_content or any other non-exact spec falls back to
    // 10 by 6 dp, however much room the parent offers.
    if (triangleWidth == 0 || widthMode != MeasureSpec.EXACTLY) {
      triangleWidth = Dimensions.dpToPx(10);
    }
    if (triangleHeight == 0 || heightMode != MeasureSpec.EXACTLY) {
      triangleHeight = Dimensions.dpToPx(6);
    }

    // The view is exactly the triangle's size, so its corners touch the view's edges.
    setMeasuredDimension(triangleWidth, triangleHeight);
  }
}
