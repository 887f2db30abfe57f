/*
 * An image view that keeps a 3:4 portrait shape by deriving its height from the measured width,
 * and that skips drawing when it has no drawable or the drawable is not visible.
 */
package com.evbetor.app.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.appcompat.widget.AppCompatImageView;

public class CoverImageView extends AppCompatImageView {

  protected CoverImageView() {
    super(null);
  }

  /**
   * Division rounded toward negative infinity: when the signs differ and a remainder exists, the
   * truncated quotient is lowered by one, e.g. -7 and 2 give -4, not -3.
   */
  public static int floorDiv(int x, int y) {
    int r = x / y;
    if ((x ^ y) < 0 && (r * y != x)) {
      r--;
    }
    return r;
  }

  @Override public void onDraw(Canvas canvas) {
    Drawable drawable = getDrawable();
    if (drawable != null && drawable.isVisible()) {
      super.onDraw(canvas);
    }
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = getMeasuredWidth();
    // A width of 300 gives a height of 400; 301 gives 401.
    int height = floorDiv(width * 4, 3);
    setMeasuredDimension(width, height);
  }

  public void setTitle(CharSequence title) {
    TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.BLACK);
    paint.setTextSize(15);
  }
}
