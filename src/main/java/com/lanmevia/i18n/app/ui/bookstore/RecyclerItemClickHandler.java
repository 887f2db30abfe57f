package com.lanmevia.i18n.app.ui.bookstore;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps on RecyclerView rows into onItemClick calls. It owns a RecyclerItemGestureListener
 * that reads back this handler's recyclerView field. onInterceptTouchEvent binds the
 * GestureDetector to whichever RecyclerView sends events and feeds it only events over clickable
 * or long-clickable rows. It always returns false, so normal scrolling is unaffected. Subclasses
 * supply onItemClick.
 */
public abstract class RecyclerItemClickHandler extends RecyclerView.SimpleOnItemTouchListener {

    public GestureDetector gestureDetector;
    public final com.lanmevia.i18n.app.ui.bookstore.RecyclerItemGestureListener gestureListener;
    public RecyclerView recyclerView;

    public RecyclerItemClickHandler() {
        this.gestureListener = new com.lanmevia.i18n.app.ui.bookstore.RecyclerItemGestureListener(this);
    }

    /**
     * Called by the gesture listener on a single tap, with the tapped row's holder and its adapter
     * position.
     */
    public abstract void onItemClick(RecyclerView.ViewHolder viewHolder, int position);

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView parent, MotionEvent motionEvent) {
        // Recreate the detector when attached to a different RecyclerView.
        if (this.recyclerView != parent) {
            this.gestureDetector = new GestureDetector(parent.getContext(), this.gestureListener);
            // Long press is enabled, so the detector reports long presses to the listener as well.
            this.gestureDetector.setIsLongpressEnabled(true);
            this.recyclerView = parent;
        }

        // Events over empty space or over rows that are neither clickable nor long-clickable never
        // reach the detector.
        View childView = this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (childView != null && (childView.isClickable() || childView.isLongClickable())) {
            this.gestureDetector.onTouchEvent(motionEvent);
        }
        // Returning false lets the RecyclerView and its children still handle the event.
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView parent, MotionEvent motionEvent) {
        this.gestureDetector.onTouchEvent(motionEvent);
    }
}
