/*
 * Lets children measure with the width the parent offers, but no taller than that width.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    protected SquareFrameLayout() {
        super(null);
    }

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height is capped at the resolved width
        int measuredWidth = resolveSize(Integer.MAX_VALUE, widthMeasureSpec);
        int measuredHeight = measuredWidth;

        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.AT_MOST));
    }
}
