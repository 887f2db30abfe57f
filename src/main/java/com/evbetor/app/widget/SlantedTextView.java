/*
 * Draws a square badge: a filled triangle or diagonal band in one of eight layouts chosen by mode,
 * with one line of text turned 45 degrees over it. Styled attributes set the colors, text size,
 * band width, text and mode, and are read once into two paints at construction. On each draw the
 * background path for the mode is built and filled, then computeTextLayout supplies the text
 * origin, pivot and angle for the rotated text. Band modes 0 to 3 and triangle modes 4 to 7 share
 * text layouts in pairs: 0 with 4, 1 with 5, 2 with 6, 3 with 7.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import app.resources.attrs.Styleable;

public class SlantedTextView extends View {

  /**
   * Pixel offset at which a band's inner edge meets the view's edges; half of it shrinks and
   * shifts the text box.
   */
  public float slantedLength = 40f;
  public float slantedTextSize = 16f;
  /**
   * 0 is a fully transparent color, so without the attribute the shape is not visible.
   */
  public int slantedBackgroundColor = 0;
  public int slantedTextColor = Color.WHITE;

  public String text = "";

  public Paint paint;
  public TextPaint textPaint;

  public int mode = 0;

  public SlantedTextView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public SlantedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initAttributes(attrs);
  }

  /**
   * Each attribute defaults to the field's current value, so an absent length or size stays at the
   * raw pixel value 40 or 16. The paints take their colors and size only here, so later changes to
   * the public fields do not reach them.
   */
  public void initAttributes(AttributeSet attrs) {
    TypedArray array = getContext().obtainStyledAttributes(attrs, Styleable.SlantedTextView);

    slantedTextSize = array.getDimension(Styleable.SlantedTextView_slantedTextSize, slantedTextSize);
    slantedTextColor = array.getColor(Styleable.SlantedTextView_slantedTextColor, slantedTextColor);
    slantedLength = array.getDimension(Styleable.SlantedTextView_slantedLength, slantedLength);
    slantedBackgroundColor =
        array.getColor(Styleable.SlantedTextView_slantedBackgroundColor, slantedBackgroundColor);

    // text and mode are overwritten only when the attribute is present, otherwise they stay "" and
    // 0.
    if (array.hasValue(Styleable.SlantedTextView_slantedText)) {
      text = array.getString(Styleable.SlantedTextView_slantedText);
    }

    if (array.hasValue(Styleable.SlantedTextView_slantedMode)) {
      mode = array.getInt(Styleable.SlantedTextView_slantedMode, 0);
    }

    // Recycled after the last read; the array must not be used after this.
    array.recycle();

    paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    paint.setAntiAlias(true);
    paint.setColor(slantedBackgroundColor);
    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setAntiAlias(true);
    textPaint.setTextSize(slantedTextSize);
    textPaint.setColor(slantedTextColor);
  }

  @Override public void onDraw(Canvas canvas) {
    drawBackground(canvas);
    drawText(canvas);
  }

  /**
   * draw the background of this widget
   */
  public final void drawBackground(Canvas canvas) {
    Path path = new Path();
    int width = getWidth();
    int height = getHeight();
    // The paths run corner to corner and assume a square, so a non-square size fails here, at draw
    // time, not during measuring.
    if (width != height) {
      throw new IllegalStateException("SlantedTextView's width must equal to height");
    }
    // A mode outside 0 to 7 leaves the path empty, so no background is filled.
    switch (mode) {
      case 0:
        buildTopLeftPath(path, width, height);
        break;
      case 1:
        buildTopRightPath(path, width, height);
        break;
      case 2:
        buildBottomRightPath(path, width, height);
        break;
      case 3:
        buildBottomLeftPath(path, width, height);
        break;
      case 4:
        buildDiagonalPath(path, width, height);
        break;
      case 5:
        buildRightPath(path, width, height);
        break;
      case 6:
        buildBottomPath(path, width, height);
        break;
      case 7:
        buildBottomRightHalfPath(path, width, height);
        break;
    }

    // Closing adds the last edge back to the first point; builders that never call moveTo start at
    // the top left origin.
    path.close();

    canvas.drawPath(path, paint);
    canvas.save();
  }

  /**
   * draw the content of this widget
   *
   * @param canvas the canvas
   */
  public final void drawText(Canvas canvas) {

    // The box is the canvas size minus half the band width, truncated; a 100 by 100 canvas with
    // slantedLength 40 gives 80 by 80.
    float layouts[] = computeTextLayout(canvas,
        (int) (canvas.getWidth() - slantedLength / 2),
        (int) (canvas.getHeight() - slantedLength / 2));

    float startX = layouts[0];
    float startY = layouts[1];
    float pointX = layouts[2];
    float pointY = layouts[3];

    // Rotating about the pivot tilts the centered text into the band's direction before it is
    // drawn at startX and baseline startY.
    canvas.rotate(layouts[4], pointX, pointY);
    canvas.drawText(text, startX, startY, textPaint);
  }

  /**
   * Computes the text start position, the rotation pivot and the rotation degrees.
   */
  public final float[] computeTextLayout(Canvas canvas, int contentWidth, int contentHeight) {
    // Slots hold text x, baseline y, pivot x, pivot y and degrees; for a mode outside 0 to 7 all
    // stay zero, so the text is drawn unrotated with its baseline on the top edge.
    float[] result = new float[5];
    // Half the band width, truncated; modes 1 and 5 shift the box right by it, 2 and 6 down, 3 and
    // 7 both.
    int triangleA = (int) (slantedLength / 2);
    //get the size of text
    Rect bounds;
    RectF boundsF;
    switch (mode) {
      case 0:
      case 4:
        bounds = new Rect(0, 0, contentWidth, contentHeight);
        boundsF = new RectF(bounds);
        // right and bottom become the text's width and line height, so only left and top are moved
        // by the centering. Example: in an 80 by 80 box, text 30 wide with ascent -15 and descent
        // 5 gives left 25, top 30 and baseline 45.
        boundsF.right = textPaint.measureText(text, 0, text.length());
        boundsF.bottom = textPaint.descent() - textPaint.ascent();
        boundsF.left += (bounds.width() - boundsF.right) / 2.0f;
        boundsF.top += (bounds.height() - boundsF.bottom) / 2.0f;
        // the start position of drawing text
        result[0] = boundsF.left;
        result[1] = boundsF.top - textPaint.ascent();
        // the rotate point
        result[2] = contentWidth / 2;
        result[3] = contentHeight / 2;
        // the rotate degree
        result[4] = -45f;
        break;
      case 1:
      case 5:
        // With triangleA 20 and the same text, the x start is 45 and the pivot (60, 40).
        bounds = new Rect(triangleA, 0, contentWidth + triangleA, contentHeight);
        boundsF = new RectF(bounds);
        boundsF.right = textPaint.measureText(text, 0, text.length());
        boundsF.bottom = textPaint.descent() - textPaint.ascent();
        boundsF.left += (bounds.width() - boundsF.right) / 2.0f;
        boundsF.top += (bounds.height() - boundsF.bottom) / 2.0f;
        // the start position of drawing text
        result[0] = boundsF.left;
        result[1] = boundsF.top - textPaint.ascent();
        // the rotate point
        result[2] = contentWidth / 2 + triangleA;
        result[3] = contentHeight / 2;
        // the rotate degree
        result[4] = 45f;
        break;
      case 2:
      case 6:
        // Shifted down by triangleA, so the baseline and pivot move down by it.
        bounds = new Rect(0, triangleA, contentWidth, contentHeight + triangleA);
        boundsF = new RectF(bounds);
        boundsF.right = textPaint.measureText(text, 0, text.length());
        boundsF.bottom = textPaint.descent() - textPaint.ascent();
        boundsF.left += (bounds.width() - boundsF.right) / 2.0f;
        boundsF.top += (bounds.height() - boundsF.bottom) / 2.0f;
        // the start position of drawing text
        result[0] = boundsF.left;
        result[1] = boundsF.top - textPaint.ascent();
        // the rotate point
        result[2] = contentWidth / 2;
        result[3] = contentHeight / 2 + triangleA;
        // the rotate degree
        result[4] = 45f;
        break;
      case 3:
      case 7:
        // Shifted right and down by triangleA, turned the same way as modes 0 and 4.
        bounds = new Rect(triangleA, triangleA, contentWidth + triangleA, contentHeight + triangleA);
        boundsF = new RectF(bounds);
        boundsF.right = textPaint.measureText(text, 0, text.length());
        boundsF.bottom = textPaint.descent() - textPaint.ascent();
        boundsF.left += (bounds.width() - boundsF.right) / 2.0f;
        boundsF.top += (bounds.height() - boundsF.bottom) / 2.0f;
        // the start position of drawing text
        result[0] = boundsF.left;
        result[1] = boundsF.top - textPaint.ascent();
        // the rotate point
        result[2] = contentWidth / 2 + triangleA;
        result[3] = contentHeight / 2 + triangleA;
        // the rotate degree
        result[4] = -45f;
        break;
    }
    return result;
  }

  /**
   * Band along the diagonal from the top left to the bottom right corner, below that diagonal.
   */
  public final Path buildBottomRightPath(Path path, int width, int height) {
    path.lineTo(width, height);
    path.lineTo(width - slantedLength, height);
    path.lineTo(0, slantedLength);
    return path;
  }

  /**
   * Triangle filling the bottom left half.
   */
  public final Path buildBottomPath(Path path, int width, int height) {
    path.lineTo(width, height);
    path.lineTo(0, height);
    return path;
  }

  /**
   * Band along the diagonal from the top right to the bottom left corner, above that diagonal.
   */
  public final Path buildTopLeftPath(Path path, int width, int height) {
    path.moveTo(width, 0);
    path.lineTo(0, height);
    path.lineTo(0, height - slantedLength);
    path.lineTo(width - slantedLength, 0);
    return path;
  }

  /**
   * Triangle filling the top left half.
   */
  public final Path buildDiagonalPath(Path path, int width, int height) {
    path.lineTo(0, height);
    path.lineTo(width, 0);
    return path;
  }

  /**
   * Band along the diagonal from the top right to the bottom left corner, below that diagonal.
   */
  public final Path buildBottomLeftPath(Path path, int width, int height) {
    path.moveTo(0, height);
    path.lineTo(slantedLength, height);
    path.lineTo(width, slantedLength);
    path.lineTo(width, 0);
    return path;
  }

  /**
   * Triangle filling the bottom right half.
   */
  public final Path buildBottomRightHalfPath(Path path, int width, int height) {
    path.moveTo(0, height);
    path.lineTo(width, height);
    path.lineTo(width, 0);
    return path;
  }

  /**
   * Band along the diagonal from the top left to the bottom right corner, above that diagonal.
   */
  public final Path buildTopRightPath(Path path, int width, int height) {
    path.lineTo(width, height);
    path.lineTo(width, height - slantedLength);
    path.lineTo(slantedLength, 0);
    return path;
  }

  /**
   * Triangle filling the top right half.
   */
  public final Path buildRightPath(Path path, int width, int height) {
    path.lineTo(width, 0);
    path.lineTo(width, height);

    return path;
  }

  public String getText() {
    return text;
  }

  public int getMode() {
    return mode;
  }
}
