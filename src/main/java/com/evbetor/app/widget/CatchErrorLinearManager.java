/*
 * Linear layout manager that prints and swallows an IndexOutOfBoundsException thrown while laying
 * out children, so that layout pass ends early instead of propagating.
 */
package com.evbetor.app.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CatchErrorLinearManager extends LinearLayoutManager {
    public CatchErrorLinearManager(Context context) {
        // Takes LinearLayoutManager's defaults, vertical and not reversed.
        super(context);
    }

    /**
     * LinearLayoutManager does not use the context it is given, so none is needed here.
     */
    public CatchErrorLinearManager() {
        super((Context) null);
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
