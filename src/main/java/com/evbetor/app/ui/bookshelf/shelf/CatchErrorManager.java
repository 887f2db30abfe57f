/*
 * A GridLayoutManager that lays out children normally but catches an IndexOutOfBoundsException
 * during layout and prints its stack trace instead of letting it propagate.
 */
package com.evbetor.app.ui.bookshelf.shelf;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CatchErrorManager extends GridLayoutManager {
    /**
     * The int argument goes to GridLayoutManager as its span count.
     */
    public CatchErrorManager(Context context, int attrs) {
        super(context, attrs);
    }

    public CatchErrorManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Swallows index errors thrown while laying out when the data set changed underneath
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
