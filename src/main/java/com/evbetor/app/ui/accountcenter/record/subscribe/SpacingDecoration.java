/*
 * Gives list rows a bottom gap of 2 dp under the first row and 8 dp under the last row, and no
 * offset for any other row.
 */
package com.evbetor.app.ui.accountcenter.record.subscribe;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import toolkit.android.ui.util.DensityUtils;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, 0, 0, 0);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter attached, every row keeps the zero offsets set above. With a single row,
        // position 0 is also itemCount - 1, so the 8 dp check runs second and replaces the 2 dp
        // gap.
        if (adapter != null) {
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            if (childAdapterPosition == 0) {
                outRect.bottom = DensityUtils.dpToPx(2);
            }
            int childAdapterPosition2 = parent.getChildAdapterPosition(view);
            // The last item gets a larger bottom gap.
            if (childAdapterPosition2 == adapter.getItemCount() - 1) {
                outRect.bottom = DensityUtils.dpToPx(8);
            }
        }
    }
}
