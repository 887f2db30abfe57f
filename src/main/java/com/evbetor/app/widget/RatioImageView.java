/*
 * Measures like a normal image view, then, when ratio is above 0, sets the height to the width
 * times the ratio, truncated: 400 px wide at ratio 0.75 gives 300 px.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RatioImageView extends AppCompatImageView {

  public float ratio = 0;

  public RatioImageView(Context context,
                        AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec,
                           int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = getMeasuredWidth();
    if (ratio > 0) {
      setMeasuredDimension(width, (int) (width * ratio));
    }
  }

  public void setRatio(float ratio) {
    this.ratio = ratio;
    // requestLayout makes the new ratio take effect at the next measure.
    requestLayout();
  }
}
