/*
 * Stacks up to two child views vertically, each one item tall: the first fills the inner area and
 * the second sits just below it. onMeasure measures both at the inner width and fixes the
 * container's height to the first child's height plus vertical padding; onLayout then places them
 * using the itemHeight and halfItemHeight stored by that pass.
 */
package com.evbetor.app.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class VerticalMarqueeView extends ViewGroup {

  public int currentIndex;
  public List<Object> items;
  public List<View> views;
  public int itemHeight;
  public int halfItemHeight;
  public int measuredWidth;

  protected VerticalMarqueeView() {
    super(null);
  }

  public final void layoutItems(int l, int t, int r, int b) {

    if (views.size() == 0) {
      return;
    }

    // Zero while halfItemHeight equals itemHeight / 2 as onMeasure sets it; itemHeight 100 with
    // halfItemHeight 30 gives 20, lifting both views by 20 pixels.
    int diff = itemHeight / 2 - halfItemHeight;

    views.get(0).layout(l, t - diff, r, b - diff);

    if (views.size() > 1) {
      views.get(1).layout(l, t + itemHeight - diff, r, b + itemHeight - diff);
    }
  }

  public int getCurrentIndex() {
    return currentIndex;
  }

  @Override public void onLayout(boolean changed, int l, int t, int r, int b) {
    if (changed) {
      layoutItems(
          l + getPaddingLeft(),
          t + getPaddingTop(),
          r - getPaddingRight(),
          b - getPaddingBottom()
      );
    }
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    // Past this check, views has at least one entry; views.get(1) is measured only if present.
    if (items.size() == 0 || views.size() == 0) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
    views.get(0).measure(
        MeasureSpec.makeMeasureSpec(measuredWidth - getPaddingLeft() - getPaddingRight(),
            MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

    itemHeight = views.get(0).getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
    halfItemHeight = itemHeight / 2;

    if (views.size() > 1) {
      views.get(1).measure(
          MeasureSpec.makeMeasureSpec(measuredWidth - getPaddingLeft() - getPaddingRight(),
              MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }


    // The container is exactly one item tall, whatever height the parent offered.
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
  }
}
