/*
 * Lays out text itself in a StaticLayout and draws it inside the padding, cutting it to
 * android:maxLines with an ellipsis until toggled open. onMeasure rebuilds the layout through
 * prepareLayout when the layout is missing, the width has changed or currentMaxLines differs from
 * its line count. prepareLayout decides whether the text is cut and shows or hides hiddenViews to
 * match. toggle switches currentMaxLines between unlimited and defaultMaxLines, tells
 * toggleListener, and leaves the resulting layout pass to apply the new state. setText drops the
 * old layout so the next measure builds a fresh one.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import com.lanmevia.i18n.app.R;

public class ExpandableTextView extends View {

    public ToggleListener toggleListener;
    public boolean ellipsized = false;
    public boolean expanded = false;
    public int defaultMaxLines;
    public int currentMaxLines;
    public int textLength;
    public int lineCount;
    public CharSequence text;
    public TextPaint paint;

    public StaticLayout layout;
    /**
     * These views are made VISIBLE while the text is shown cut and INVISIBLE otherwise, so they
     * keep their space either way.
     */
    public Set<View> hiddenViews = new HashSet<>();

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        int textColor = ta.getColor(R.styleable.ExpandableTextView_android_textColor, Color.BLACK);
        // Without these attributes the color is black, the size is 16 pixels and the line limit is
        // Integer.MAX_VALUE, which never cuts.
        int textSize = ta.getDimensionPixelSize(R.styleable.ExpandableTextView_android_textSize, 16);

        defaultMaxLines = currentMaxLines = ta.getInt(R.styleable.ExpandableTextView_android_maxLines, Integer.MAX_VALUE);

        text = ta.getText(R.styleable.ExpandableTextView_android_text);
        if (text != null) {
            textLength = text.length();
        }

        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        ta.recycle();
    }

    public void prepareLayout() {
        // Uses the last measured width minus horizontal padding, floored at 0, so the width is
        // only meaningful after a measure pass.
        prepareLayout(Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()));
    }

    private void prepareLayout(int width) {
        // Null or empty text leaves layout as it was; after setText that is null, so onMeasure
        // falls back to a padding-only height.
        if (text == null || text.length() == 0) {
            return;
        }

        layout = createLayout(width, false);
        lineCount = layout.getLineCount();

        // A first layout of the whole text decides the cut, e.g. defaultMaxLines 3 with text
        // wrapping to 5 lines counts as ellipsized.
        ellipsized = lineCount > defaultMaxLines;
        if (ellipsized && !expanded) {
            // textLength becomes the character offset where line currentMaxLines - 1 visibly ends,
            // e.g. the end of the third line for 3. The second layout covers only that prefix,
            // with an ellipsis at its end.
            int endPosition = layout.getLineVisibleEnd(currentMaxLines - 1);
            textLength = endPosition;
            layout = createLayout(width, true);

            showViews();
        } else {
            hideViews();
        }
    }

    public final void hideViews() {
        for (View v : hiddenViews) {
            v.setVisibility(View.INVISIBLE);
        }
    }


    public final StaticLayout createLayout(int width, boolean useEllipsis) {
        if (useEllipsis) {
            // Lines are spaced at 1.5 times the font height, and the ellipsized width is half the
            // layout width.
            return new StaticLayout(text, 0, textLength, paint, width,
                    Layout.Alignment.ALIGN_NORMAL, 1.5f, 0.0f, false, TextUtils.TruncateAt.END, width / 2);
        } else {
            return new StaticLayout(text, 0, text.length(), paint, width, Layout.Alignment.ALIGN_NORMAL, 1.5f, 0.0f, false);
        }
    }

    public void clearLayout() {
        if (layout != null) {
            layout = null;
        }
    }

    public final void showViews() {
        for (View v : hiddenViews) {
            v.setVisibility(View.VISIBLE);
        }
    }

    public void toggle() {
        if (!expanded) {
            setMaxLines(Integer.MAX_VALUE);
            if (toggleListener != null) {
                toggleListener.onToggle(true);
            }
        } else {
            setMaxLines(defaultMaxLines);
            if (toggleListener != null) {
                toggleListener.onToggle(false);
            }
        }
        // expanded flips after setMaxLines because requestLayout only schedules the measure pass,
        // and prepareLayout reads the new value when that pass runs.
        expanded = !expanded;

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (layout != null) {
            canvas.save();
            // Layout coordinates start at 0, so the canvas is shifted by the padding and restored
            // afterwards.
            canvas.translate(getPaddingLeft(), getPaddingTop());
            layout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = Math.max(0, widthSize - getPaddingLeft() - getPaddingRight());

        if (layout == null) {
            prepareLayout(width);
        } else if (layout.getWidth() != width || currentMaxLines != layout.getLineCount()) {
            prepareLayout(width);
        }

        int measuredWidth;
        int measuredHeight;
        if (layout == null) {
            // No layout means no text, so the width resolves from the spec and the height is just
            // the vertical padding.
            measuredWidth = resolveSize(widthSize, widthMeasureSpec);
            measuredHeight = resolveSize(getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        } else {
            measuredWidth = layout.getWidth() + getPaddingLeft() + getPaddingRight();
            measuredHeight = layout.getHeight() + getPaddingTop() + getPaddingBottom();

            measuredWidth = resolveSize(measuredWidth, widthMeasureSpec);
            measuredHeight = resolveSize(measuredHeight, heightMeasureSpec);
        }

        setMeasuredDimension(measuredWidth, measuredHeight);

    }

    public void setMaxLines(int maxLines) {
        this.currentMaxLines = maxLines;
        requestLayout();
        postInvalidate();
    }

    public void setText(CharSequence text) {
        this.text = text;
        if (text != null) {
            textLength = text.length();
        }
        clearLayout();
        requestLayout();
        invalidate();
    }

    public void setToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    public interface ToggleListener {
        void onToggle(boolean expanded);
    }
}
