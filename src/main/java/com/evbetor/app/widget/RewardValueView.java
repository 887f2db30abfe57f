/*
 * Draws a title above a subtitle, each centred horizontally, using one shared Paint whose text
 * size is switched between the two. onMeasure asks for the wider line plus horizontal padding, and
 * for both line heights plus spacing and vertical padding, then lets resolveSize apply the
 * parent's constraints; onDraw stacks the lines with the same heights so they fit that box.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RewardValueView extends View {

  /**
   * Shared by measuring and drawing; its text size is set again before each use, so the order of
   * setTextSize calls matters.
   */
  public Paint paint;
  public CharSequence title;
  public CharSequence subtitle;
  public int titleSize;
  public int subtitleSize;
  public int titleColor;
  public int spacing;

  public RewardValueView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }

  /**
   * Full line height from the font's top to bottom extent, which is at least ascent plus descent.
   */
  public float getTextHeight(Paint paint) {
    Paint.FontMetrics fm = paint.getFontMetrics();
    return fm.bottom - fm.top;
  }

  public float measureTextWidth(Paint paint, CharSequence text) {
    if (text == null) {
      return 0;
    }
    return paint.measureText(text, 0, text.length());
  }

  @Override public void onDraw(Canvas canvas) {
    paint.setColor(titleColor);
    paint.setTextSize(titleSize);
    float titleWidth = measureTextWidth(paint, title);
    // Centres across the whole measured width, e.g. a width of 200 and an 80 px title give an x of
    // 60.
    int titleOffsetX = (int) ((getMeasuredWidth() - titleWidth) / 2);
    // Ascent is negative, so subtracting it puts the top of the glyphs at the top padding.
    int titleOffsetY = (int) (getPaddingTop() + -paint.ascent());
    canvas.drawText(title, 0, title.length(), titleOffsetX, titleOffsetY, paint);

    float titleHeight = getTextHeight(paint);
    // The subtitle starts below the title's full height plus the spacing; its baseline is then
    // lowered by the subtitle's own ascent.
    int subtitleOffsetY = (int) (getPaddingTop() + spacing + titleHeight);
    // The subtitle keeps the title colour; only the size changes.
    paint.setTextSize(subtitleSize);
    float subtitleWidth = measureTextWidth(paint, subtitle);
    int subtitleOffsetX = (int) ((getMeasuredWidth() - subtitleWidth) / 2);
    subtitleOffsetY = (int) (subtitleOffsetY - paint.ascent());
    canvas.drawText(subtitle, 0, subtitle.length(), subtitleOffsetX, subtitleOffsetY, paint);
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int paddingTop = getPaddingTop();
    int paddingRight = getPaddingRight();
    int paddingLeft = getPaddingLeft();
    int paddingBottom = getPaddingBottom();

    paint.setTextSize(titleSize);
    float titleHeight = getTextHeight(paint);
    float titleWidth = measureTextWidth(paint, title);

    paint.setTextSize(subtitleSize);
    float subtitleHeight = getTextHeight(paint);
    float subtitleWidth = measureTextWidth(paint, subtitle);

    float width = paddingLeft + paddingRight + Math.max(titleWidth, subtitleWidth);
    int height = (int) (paddingTop + paddingBottom + titleHeight + subtitleHeight + spacing);

    // resolveSize takes the parent's exact size, caps the wanted size at an AT_MOST limit, or
    // keeps it when unspecified.
    width = resolveSize((int) width, widthMeasureSpec);
    height = resolveSize(height, heightMeasureSpec);
    setMeasuredDimension((int) width, height);
  }
}
