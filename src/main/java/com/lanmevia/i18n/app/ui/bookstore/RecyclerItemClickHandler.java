package com.lanmevia.i18n.app.ui.bookstore;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.m;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.b2_2;

public abstract class RecyclerItemClickHandler extends b2_2 {

    public m gestureDetector;
    public final com.lanmevia.i18n.app.ui.bookstore.RecyclerItemGestureListener gestureListener;
    public RecyclerView recyclerView;

    /**
     * The gesture listener is created once and reused by every detector built later.
     */
    public RecyclerItemClickHandler() {
        this.gestureListener = new com.lanmevia.i18n.app.ui.bookstore.RecyclerItemGestureListener(this);
    }

    public abstract void onItemClick(RecyclerView.ViewHolder viewHolder, int position);

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView parent, MotionEvent motionEvent) {
        // Recreate the detector when attached to a different RecyclerView.
        if (this.recyclerView != parent) {
            this.gestureDetector = new m(parent.getContext(), this.gestureListener);
            // Long presses are enabled so the listener's onLongPress can fire.
            this.gestureDetector.a.setIsLongpressEnabled(true);
            this.recyclerView = parent;
        }

        View childView = this.recyclerView.F(motionEvent.getX(), motionEvent.getY());
        // Only clickable or long-clickable children feed the detector, so touches elsewhere never
        // reach onItemClick.
        if (childView != null && (childView.isClickable() || childView.isLongClickable())) {
            this.gestureDetector.a.onTouchEvent(motionEvent);
        }
        // Never intercepts, so the RecyclerView and its children still receive every event.
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView parent, MotionEvent motionEvent) {
        this.gestureDetector.a.onTouchEvent(motionEvent);
    }
}
