package com.evbetor.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.f2_2;
import androidx.recyclerview.widget.x1_2;

public class CatchErrorGridManager extends GridLayoutManager {
    public CatchErrorGridManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CatchErrorGridManager(int spanCount) {
        super(spanCount);
    }

    /**
     * An IndexOutOfBoundsException during layout is printed and ends that pass early with the
     * children laid out so far. Other exceptions still propagate.
     */
    @Override
    public final void onLayoutChildren(x1_2 recycler, f2_2 state) {

        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }
}
