package com.evbetor.app.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.f2_2;
import androidx.recyclerview.widget.x1_2;

public class CatchErrorLinearManager extends LinearLayoutManager {
    /**
     * IndexOutOfBoundsException during layout is printed instead of thrown. Other exceptions still
     * propagate.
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
