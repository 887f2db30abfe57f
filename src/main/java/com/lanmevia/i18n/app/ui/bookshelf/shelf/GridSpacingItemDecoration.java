/*
 * Item decoration that pads every item by 15dp on the left and right, but only under a
 * GridLayoutManager. Other layout managers keep the offsets from super.
 */
package com.lanmevia.i18n.app.ui.bookshelf.shelf;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.util.CommonUtils;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // super clears the offsets first, so top and bottom stay 0.
        super.getItemOffsets(rect, view, recyclerView, state);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            rect.left = CommonUtils.dpToPx(15);
            rect.right = CommonUtils.dpToPx(15);
        }
    }
}
