package elritix.io.component.widget;

import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import e.i.o.g0;

import elritix.io.component.view.HeaderFitStatusBarBehavior;

@CoordinatorLayout.DefaultBehavior(HeaderFitStatusBarBehavior.class)
public class FitSystemLayout extends FrameLayout {

    public g0 insets;

    protected FitSystemLayout() {
        super(null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();

        // When insets is set, the height grows by insets.g(). The children were measured without
        // that extra space.
        setMeasuredDimension(measuredWidth, measuredHeight + (insets == null ? 0 : insets.g()));
    }

}
