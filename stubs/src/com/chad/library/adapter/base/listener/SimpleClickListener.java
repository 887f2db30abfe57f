// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served here): a touch
// listener added to a RecyclerView (addOnItemTouchListener) that turns taps and long presses on
// the rows of its BaseQuickAdapter into item and child-view clicks. Child views count when the
// row registered them with BaseViewHolder.addOnClickListener / addOnLongClickListener. Positions
// passed on are data positions (header rows not counted); header, footer, empty and load-more rows
// are ignored.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    protected BaseQuickAdapter baseQuickAdapter;
    private RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        attach(rv);
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        attach(rv);
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void attach(RecyclerView rv) {
        if (recyclerView != rv || gestureDetector == null) {
            recyclerView = rv;
            gestureDetector = new GestureDetectorCompat(rv.getContext(), new Gestures());
        }
        if (rv.getAdapter() instanceof BaseQuickAdapter) {
            baseQuickAdapter = (BaseQuickAdapter) rv.getAdapter();
        }
    }

    /**
     * The library's gesture listener also marks the touched row or registered child view pressed
     * while the finger is down; this stub shows no press state and only turns taps and long
     * presses into the callbacks below.
     */
    private final class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return dispatch(e, false);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            dispatch(e, true);
        }
    }

    private boolean dispatch(MotionEvent e, boolean longPress) {
        if (recyclerView == null || baseQuickAdapter == null) {
            return false;
        }
        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (row == null) {
            return false;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(row);
        if (!(holder instanceof BaseViewHolder)) {
            return false;
        }
        int layoutPosition = holder.getLayoutPosition();
        if (layoutPosition == RecyclerView.NO_POSITION || isFixedRow(layoutPosition)) {
            return false;
        }
        BaseViewHolder vh = (BaseViewHolder) holder;
        int position = layoutPosition - baseQuickAdapter.getHeaderLayoutCount();
        Set<Integer> childIds = longPress ? vh.getItemChildLongClickViewIds() : vh.getChildClickViewIds();
        for (Integer id : childIds) {
            View child = row.findViewById(id);
            if (child != null && child.isShown() && child.isEnabled() && contains(child, e)) {
                if (longPress) {
                    onItemChildLongClick(baseQuickAdapter, child, position);
                } else {
                    onItemChildClick(baseQuickAdapter, child, position);
                }
                return true;
            }
        }
        if (longPress) {
            onItemLongClick(baseQuickAdapter, row, position);
        } else {
            onItemClick(baseQuickAdapter, row, position);
        }
        return true;
    }

    private boolean isFixedRow(int layoutPosition) {
        int type = baseQuickAdapter.getItemViewType(layoutPosition);
        return type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.LOADING_VIEW;
    }

    private static boolean contains(View view, MotionEvent e) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1],
                location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) e.getRawX(), (int) e.getRawY());
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}
