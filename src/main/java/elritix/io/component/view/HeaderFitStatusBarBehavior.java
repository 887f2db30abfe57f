/*
 * A CoordinatorLayout behavior that makes a header taller by the status bar height when the theme
 * uses a translucent status bar. The XML constructor reads that height once. Measuring adds it to
 * the child's natural height. Layout gives a LinearLayout child bottom gravity, so the extra space
 * ends up above its content.
 */
package elritix.io.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior;

import app.util.ErrorMessages;

public class HeaderFitStatusBarBehavior<V extends ViewGroup> extends Behavior<View> {

    /**
     * Stays 0 when the no-argument constructor is used or the status bar is not translucent, and
     * onMeasureChild then leaves measuring to the parent.
     */
    public int statusBarHeight;

    public HeaderFitStatusBarBehavior() {
    }

    public HeaderFitStatusBarBehavior(Context context, AttributeSet attrs) {
        // Reads windowTranslucentStatus from the current theme; if the attribute is unset it
        // counts as false.
        TypedArray ta = context.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus});
        boolean translucentStatusBar = ta.getBoolean(0, false);
        if (translucentStatusBar) {
            statusBarHeight = ErrorMessages.getStatusBarHeight();
        }
        ta.recycle();
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        if (child instanceof LinearLayout) {
            ((LinearLayout) child).setGravity(Gravity.BOTTOM);
        }
        // Returning false still lets the parent place the child by its default rules.
        return false;
    }

    @Override
    public final boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        boolean handled = false;

        if (statusBarHeight != 0) {
            final int parentHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
            // The first pass uses an unbounded height to find the child's natural height.
            child.measure(parentWidthMeasureSpec, View.MeasureSpec.makeMeasureSpec(parentHeight, View.MeasureSpec.UNSPECIFIED));
            int height = child.getMeasuredHeight();
            height += statusBarHeight;
            // The second pass fixes the height exactly. For example, a natural 56px plus a 24px
            // status bar gives 80px.
            child.measure(parentWidthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            handled = true;
        }

        return handled;
    }
}
