/*
 * Subclass of b_2 in which all six overridden callbacks throw ClassCastException straight away,
 * with no other work. The constructor that takes a context and attributes reads the scaled touch
 * slop from the view configuration and keeps no result, so instances hold no state.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.b2_2;

public class BottomNavigationViewBehavior extends f0.b_2 {
    public BottomNavigationViewBehavior() {
    }

    public BottomNavigationViewBehavior(Context context, AttributeSet attrs) {
        super();
        // The slop value is queried but neither stored nor used.
        ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final void A(View view) {
        // Every override, this one included, throws immediately.
        throw new ClassCastException();
    }

    @Override
    public final boolean e(View view) {
        throw new ClassCastException();
    }

    @Override
    public final b2_2 g(View view, b2_2 insets) {
        throw new ClassCastException();
    }

    @Override
    public final boolean m(CoordinatorLayout layout, View view, int i) {
        throw new ClassCastException();
    }

    @Override
    public final void s(CoordinatorLayout layout, View view, int i, int j) {
        throw new ClassCastException();
    }

    @Override
    public final boolean x(int i, View view) {
        throw new ClassCastException();
    }
}
