/*
 * Gives every item horizontalSpacing on both sides and verticalSpacing below, plus verticalSpacing
 * above the first item only. With spanCount fixed at 1, spanIndex is always 0, so left and right
 * both equal horizontalSpacing. A view with no adapter position (-1) also gets the top gap,
 * because -1 is less than 1.
 */
package com.evbetor.app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
  public int horizontalSpacing;
  public int verticalSpacing;

  @Override
  public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView,
      RecyclerView.State recyclerView_State) {

    int position = recyclerView.getChildAdapterPosition(view);
    int spanCount = 1;
    int spanIndex = position % spanCount;
    rect.left = this.horizontalSpacing - (this.horizontalSpacing * spanIndex);
    rect.right = ((spanIndex + 1) * this.horizontalSpacing);
    if (position < spanCount) {
      rect.top = this.verticalSpacing;
    }
    rect.bottom = this.verticalSpacing;
  }
}
