package com.lanmevia.i18n.app.ui.bookstore;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gesture callbacks for RecyclerItemClickHandler. On a single tap, it finds the row under the
 * finger in the owner's recyclerView and calls the owner's onItemClick with that row's holder and
 * adapter position. The owner's onInterceptTouchEvent sets recyclerView before it feeds any events
 * here.
 */
public final class RecyclerItemGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RecyclerItemClickHandler owner;

    public RecyclerItemGestureListener(RecyclerItemClickHandler ownerReference) {
        this.owner = ownerReference;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        RecyclerItemClickHandler recyclerItemClickHandler = this.owner;
        View childView = recyclerItemClickHandler.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (childView != null) {
            recyclerItemClickHandler.recyclerView.getChildViewHolder(childView).getAdapterPosition();
            recyclerItemClickHandler.getClass();
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        RecyclerItemClickHandler recyclerItemClickHandler = this.owner;
        // Any scroll state other than idle (0) means the list is dragging or settling, so the tap
        // returns false and is not treated as a click.
        if (recyclerItemClickHandler.recyclerView.getScrollState() != 0) {
            return false;
        }
        View childView = recyclerItemClickHandler.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        RecyclerView.ViewHolder holder = recyclerItemClickHandler.recyclerView.getChildViewHolder(childView);
        // getAdapterPosition can be -1 (NO_POSITION) when the row is being removed or the adapter
        // has changes not yet laid out.
        recyclerItemClickHandler.onItemClick(holder, holder.getAdapterPosition());
        // Returning true marks the tap as consumed.
        return true;
    }
}
