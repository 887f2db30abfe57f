/*
 * Sizes itself and each non-GONE child to a width:height ratio taken from the ARL_aspect_ratio
 * attribute or from setAspectRatio. The constructor parses the attribute into ratioWidth and
 * ratioHeight. onMeasure then derives the free side from whichever side the parent fixes exactly.
 * Until both parts are positive, it measures as an ordinary FrameLayout.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lanmevia.i18n.app.R;

/**
 * Laying out the child at the aspect ratio we want.
 */
public class AspectRatioLayout extends FrameLayout {

    public float ratioWidth;
    public float ratioHeight;

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AspectRatioLayout);
        String aspectRatio = ta.getString(R.styleable.AspectRatioLayout_ARL_aspect_ratio);
        // Only digits, a comma and digits match, so "16,9" gives 16 and 9, while "16:9", "16, 9"
        // or "1.5,1" leave both fields at 0.
        if (aspectRatio != null && aspectRatio.matches("\\d+,\\d+")) {
            String[] ratio = aspectRatio.split(",");
            this.ratioWidth = Float.parseFloat(ratio[0]);
            this.ratioHeight = Float.parseFloat(ratio[1]);
        }
        ta.recycle();
    }

    /**
     * Sets the ratio as width:height; 0 for either measures as a plain FrameLayout.
     */
    public void setAspectRatio(int width, int height) {
        this.ratioWidth = width;
        this.ratioHeight = height;
        requestLayout();
    }

    public float getAspectRatio() {
        return ratioWidth / ratioHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // early return when no ratio is set
        if (ratioWidth <= 0 || ratioHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // If neither side is EXACTLY, both stay 0, so the layout and its children are measured as
        // 0 by 0.
        int width = 0;
        int height = 0;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
            // Width is fixed and height follows it, e.g. width 320 at 16,9 gives 320 * 9/16 = 180.
            height = (int) ((float) width * (ratioHeight / ratioWidth));
        } else if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
            // Height is fixed and width follows it, e.g. height 180 at 16,9 gives 180 * 16/9 =
            // 320.
            width = (int) ((float) height * (ratioWidth / ratioHeight));
        }

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view.getVisibility() != GONE) {
                // Each visible child is measured against exact specs of the derived size; its own
                // layout params and margins still shape the child's final size.
                measureChildWithMargins(view, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        0, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0);
            }
        }

        setMeasuredDimension(width, height);
    }

}
