/*
 * Measures like a FrameLayout, then adds the top system-window inset held in insets to its own
 * height. CoordinatorLayout attaches HeaderFitStatusBarBehavior to it by default.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.WindowInsetsCompat;

import elritix.io.component.view.HeaderFitStatusBarBehavior;

@CoordinatorLayout.DefaultBehavior(HeaderFitStatusBarBehavior.class)
public class FitSystemLayout extends FrameLayout {

    /**
     * Read only in onMeasure, so a new value takes effect at the next layout pass; null adds
     * nothing.
     */
    public WindowInsetsCompat insets;

    public FitSystemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();

        // When insets is set, the height grows by insets.getSystemWindowInsetTop(). The children were measured without
        // that extra space.
        setMeasuredDimension(measuredWidth, measuredHeight + (insets == null ? 0 : insets.getSystemWindowInsetTop()));
    }

}
