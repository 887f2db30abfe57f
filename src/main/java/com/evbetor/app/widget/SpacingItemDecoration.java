package com.evbetor.app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f2_2;
import androidx.recyclerview.widget.m1_2;

public final class SpacingItemDecoration extends m1_2 {
  public int horizontalSpacing;
  public int verticalSpacing;

  @Override // androidx.recyclerview.widget.m1_2
  public void c(Rect rect, View view, RecyclerView recyclerView,
      f2_2 recyclerView_State) {

    // With spanCount fixed at 1, spanIndex is always 0. Every item gets horizontalSpacing on both
    // sides and verticalSpacing below, and position 0 also gets it on top.
    int position = RecyclerView.O(view);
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
