/*
 * Grid layout manager that prints and swallows an IndexOutOfBoundsException thrown while laying
 * out children, so that layout pass ends early instead of propagating the error.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CatchErrorGridManager extends GridLayoutManager {
    /**
     * This is the four-argument constructor that RecyclerView uses to build a manager declared in
     * an XML layout.
     */
    public CatchErrorGridManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * GridLayoutManager does not use the context it is given, so none is needed here.
     */
    public CatchErrorGridManager(int spanCount) {
        super((Context) null, spanCount);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        try {
            // Exceptions of any other type still propagate.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }
}
