/*
 * A FlowLayout that gives its visible children equal-width columns, spanCount per row, and sends
 * its touch events to a GestureDetector built with a TapGestureListener. onMeasure fixes each
 * child's width to the free width, minus the padding and the gaps between columns, divided by
 * spanCount. It then wraps rows as a flow layout does to total the height. horizontalSpacing and
 * verticalSpacing come from FlowLayout.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lanmevia.i18n.app.R;

import widget.ItemClickListener;
import app.widget.TapGestureListener;

public class GridFlowLayout extends FlowLayout {

    /**
     * Number of columns, 4 when the XML attribute is absent; 0 would make onMeasure divide by
     * zero.
     */
    public int spanCount = 1;

    public ItemClickListener itemClickListener;

    public final GestureDetector gestureDetector;

    public GridFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridFlowLayout);
        spanCount = a.getInt(R.styleable.GridFlowLayout_span_count, 4);
        a.recycle();
        gestureDetector = new GestureDetector(context, new TapGestureListener(this, 2));
        gestureDetector.setIsLongpressEnabled(false);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize(0, spec) returns the spec size only for an EXACTLY spec; AT_MOST and
        // UNSPECIFIED both give 0.
        int specWidth = View.resolveSize(0, widthMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        // Example: 1000px wide, 20px padding on each side, 4 columns and 10px spacing give 1000 -
        // 40 - 30 = 930, so each child is 930 / 4 = 232px after integer division.
        int maxWidth = specWidth - paddingLeft - paddingRight - (spanCount - 1) * horizontalSpacing;
        int totalWidth = paddingLeft;
        int totalHeight = paddingTop;
        int maxHeight = 0;
        int childCount = getChildCount();
        int childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth / spanCount,
                View.MeasureSpec.EXACTLY);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The width is fixed per column, while the height uses the layout's own height spec
            // unchanged.
            child.measure(childWidthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A child wraps to a new row when it would pass the right padding. The row height is
            // the tallest child of that row.
            if (totalWidth + childWidth + paddingRight > specWidth) {
                // Continuing the example, four children bring totalWidth to 20 + 4 × 242 = 988.
                // The fifth gives 988 + 232 + 20 > 1000, so it starts a new row.
                totalWidth = paddingLeft + childWidth;
                totalHeight += maxHeight + verticalSpacing;
                maxHeight = childHeight;
            } else {
                maxHeight = Math.max(childHeight, maxHeight);
                totalWidth += childWidth + horizontalSpacing;
            }
        }

        // Adds the last row's height, which the loop never adds, plus the bottom padding.
        totalHeight += maxHeight + paddingBottom;
        // The width is always the spec width, whatever the children need.
        setMeasuredDimension(specWidth, View.resolveSize(totalHeight, heightMeasureSpec));

    }

    @Override
    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, and its result decides whether this layout consumes
        // the gesture.
        return gestureDetector.onTouchEvent(event);
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        // requestLayout remeasures the children with the new column width.
        requestLayout();
    }
}
