/*
 * Measures to the full width offered and a height that keeps the drawable's intrinsic aspect
 * ratio, setting the drawable's bounds to match. With no drawable, it measures to its padding
 * alone.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A ImageView that scale to the size of the image
 */
public class ScaleImageView extends AppCompatImageView {

    protected ScaleImageView() {
        super(null);
    }

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable drawable = getDrawable();
        final int w;
        final int h;
        final float sh;
        if (drawable == null) {
            w = 0;
            h = 0;
            sh = 0;
        } else {
            w = drawable.getIntrinsicWidth();
            h = drawable.getIntrinsicHeight();
            // Clamping to 1 keeps a missing intrinsic size (-1) or a 0 from breaking the division,
            // e.g. 400 by 200 gives 2.
            sh = (float) Math.max(w, 1) / Math.max(h, 1);
        }

        final int pleft = getPaddingLeft();
        final int pright = getPaddingRight();
        final int ptop = getPaddingTop();
        final int pbottom = getPaddingBottom();

        final int widthSize;
        final int heightSize;
        if (sh != 0) {
            final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            final int maxWidth = widthSpecSize - pleft - pright;

            widthSize = widthSpecSize;
            // The height comes from the width inside the padding, e.g. a width spec of 1000 with
            // 20 px side padding leaves 960, and ratio 2 gives 480 plus the vertical padding.
            heightSize = (int) (maxWidth / sh) + ptop + pbottom;
            drawable.setBounds(pleft, ptop, maxWidth, heightSize - ptop - pbottom);
        } else {
            widthSize = w + pleft + pright;
            heightSize = h + ptop + pbottom;
        }

        setMeasuredDimension(widthSize, heightSize);
    }
}
