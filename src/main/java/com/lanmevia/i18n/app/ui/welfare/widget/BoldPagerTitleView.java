/*
 * Styles a pager tab title by switching its typeface, text size and color between a selected set
 * and a normal set of values, and reports the box its text occupies inside the view. Method c
 * applies the selected values and a applies the normal ones, while b and d receive progress
 * updates and change nothing. In both c and a the typeface comes from the selected field, so the
 * weight changes only when that field changes, not when the other method runs.
 */
package com.lanmevia.i18n.app.ui.welfare.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import n.a.a.a.g.c.a.b;

public class BoldPagerTitleView extends AppCompatTextView implements b {
    public int selectedColor;
    public int normalColor;
    public boolean selected;
    public float selectedSize;
    public float normalSize;


    @Override
    public void b(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void c(int index, int totalCount) {
        if (selected) {
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // A selectedSize of 0 means no size was configured, so the current text size is kept.
        if (selectedSize != 0) setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedSize);
        setTextColor(selectedColor);
    }

    @Override
    public void d(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void a(int index, int totalCount) {
        if (selected) {
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // A normalSize of 0 keeps the current text size in the same way.
        if (normalSize != 0) setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
        setTextColor(normalColor);
    }

    @Override
    public int getContentBottom() {
        // Top and bottom are the view's vertical center minus or plus half the font height (bottom
        // minus top of the metrics); with a view height of 100 and a font height of 40, top is 50
        // - 20 = 30 and bottom is 50 + 20 = 70.
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        return (int) (getHeight() / 2 + textHeight / 2);
    }

    @Override
    public int getContentLeft() {
        // Left and right add getLeft, so unlike top and bottom they are in the parent's
        // coordinates; with left 200, width 120 and text bounds 50 wide, the text spans 200 + 60 -
        // 25 = 235 to 285.
        Rect bound = new Rect();
        Paint p = getPaint();
        String text = getText().toString();
        p.getTextBounds(text, 0, text.length(), bound);
        int textWidth = bound.width();
        return getLeft() + getWidth() / 2 - textWidth / 2;
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        Paint p = getPaint();
        String text = getText().toString();
        p.getTextBounds(text, 0, text.length(), bound);
        int textWidth = bound.width();
        return getLeft() + getWidth() / 2 + textWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        return (int) (getHeight() / 2 - textHeight / 2);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    protected BoldPagerTitleView(Context context) {
        super(context);
    }
}
