/*
 * Sizes the image view to its drawable's aspect ratio at the full width given by the width spec.
 * With a drawable, the width is the spec size. The height is the space inside the horizontal
 * padding divided by the width-over-height ratio, plus the vertical padding: a 200 by 100 drawable
 * with spec 420 and 10 px padding all round gives 420 by 220. Without a drawable, the view
 * measures to its padding alone.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ScaleImageView extends AppCompatImageView {

  public ScaleImageView(Context context,
                        AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec,
                           int heightMeasureSpec) {
    int sourceWidth = 0;
    int sourceHeight = 0;
    float widthToHeightRatio = 0f;
    Drawable drawable = getDrawable();
    if (drawable != null) {
      sourceWidth = drawable.getIntrinsicWidth();
      sourceHeight = drawable.getIntrinsicHeight();
      // Non-positive intrinsic sizes, which drawables without a natural size report, become 1, so
      // the ratio is never zero or undefined.
      if (sourceWidth <= 0) {
        sourceWidth = 1;
      }
      if (sourceHeight <= 0) {
        sourceHeight = 1;
      }
      widthToHeightRatio =
          (float) sourceWidth / sourceHeight;
    }
    int paddingLeft = getPaddingLeft();
    int paddingRight = getPaddingRight();
    int paddingTop = getPaddingTop();
    int paddingBottom = getPaddingBottom();
    int calculatedMeasuredWidth;
    int calculatedMeasuredHeight;
    if (widthToHeightRatio != 0f) {
      // The spec's mode is not read, so its size is used whatever the mode.
      final int maxWidth = View.MeasureSpec
          .getSize(widthMeasureSpec);
      final int actualWidth =
          maxWidth - paddingLeft - paddingRight;
      calculatedMeasuredWidth = maxWidth;
      calculatedMeasuredHeight =
          (int) (actualWidth / widthToHeightRatio)
              + paddingTop + paddingBottom;
      drawable.setBounds(paddingLeft, paddingTop,
          actualWidth,
          calculatedMeasuredHeight - paddingTop -
              paddingBottom);
    } else {
      calculatedMeasuredWidth =
          sourceWidth + paddingLeft + paddingRight;
      calculatedMeasuredHeight =
          sourceHeight + paddingTop + paddingBottom;
    }
    setMeasuredDimension(calculatedMeasuredWidth,
        calculatedMeasuredHeight);
  }
}
