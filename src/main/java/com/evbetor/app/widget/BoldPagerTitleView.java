/*
 * Tab title for a MagicIndicator navigator that switches between a normal look and a selected
 * look. onSelected applies a bold or default paint typeface, the selected colour and, if set, the
 * selected size. onDeselected restores the normal style, colour and size. The four content-bound
 * getters report where the text itself sits, so an indicator can be drawn around the text instead
 * of the whole tab. Colours start at zero, which setTextColor shows as transparent, until their
 * setters are called.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class BoldPagerTitleView extends AppCompatTextView implements net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView {

    public int normalColor;

    public int selectedColor;

    public float selectedTextSize;

    public float normalTextSize;

    /**
     * Set to true in the only constructor, so onSelected always uses the bold typeface.
     */
    public final boolean boldOnSelected;

    public BoldPagerTitleView(Context context) {
        super(context, null);
        this.normalColor = 0;
        this.selectedColor = 0;
        this.selectedTextSize = 0.0f;
        this.normalTextSize = 0.0f;
        this.boldOnSelected = true;
        // The content-bound getters assume Gravity.CENTER by measuring from the middle.
        setGravity(Gravity.CENTER);
        // 10 dp rounded to whole pixels, so a density of 2.75 gives 27.5 + 0.5, or 28 px.
        int padding = (int) (10.0d * context.getResources().getDisplayMetrics().density + 0.5d);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public final void onDeselected(int index, int totalCount) {
        // setTypeface replaces the paint typeface that onSelected set directly.
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        float textSize = this.normalTextSize;
        // Without a configured size the current size is kept.
        if (textSize != 0.0f) {
            // Sizes are read as sp, so they follow the user's font scale.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        setTextColor(this.normalColor);
    }

    public final void onSelected(int index, int totalCount) {
        if (this.boldOnSelected) {
            // Changes the paint's typeface directly, without going through the view's setTypeface.
            getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            getPaint().setTypeface(Typeface.DEFAULT);
        }
        float textSize = this.selectedTextSize;
        // Without a configured size the current size is kept.
        if (textSize != 0.0f) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        setTextColor(this.selectedColor);
    }

    /**
     * The look does not change partway through a swipe; only onSelected and onDeselected alter it.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        float height = fontMetrics.bottom - fontMetrics.top;
        // In the view's own vertical coordinates, a height of 100 and a font height of 40 give 50
        // + 20 = 70.
        return (int) ((getHeight() / 2) + (height / 2.0f));
    }

    @Override
    public int getContentLeft() {
        Rect bounds = new Rect();
        Paint paint = getPaint();
        CharSequence text = getText();
        int length = text.length();
        // getTextBounds measures the tight glyph bounds, which can be narrower than the text's
        // advance width.
        paint.getTextBounds(text.toString(), 0, length, bounds);
        int width = bounds.width();
        int left = getLeft();
        // With left 200, width 300 and text width 120, this gives 150 + 200 - 60 = 290, in the
        // parent's coordinates.
        return (getWidth() / 2) + left - (width / 2);
    }

    @Override
    public int getContentRight() {
        Rect bounds = new Rect();
        Paint paint = getPaint();
        CharSequence text = getText();
        int length = text.length();
        paint.getTextBounds(text.toString(), 0, length, bounds);
        int width = bounds.width();
        int left = getLeft();
        // With the same numbers, this gives 150 + 200 + 60 = 410.
        return (getWidth() / 2) + left + (width / 2);
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        float height = fontMetrics.bottom - fontMetrics.top;
        // With a height of 100 and a font height of 40, this gives 50 - 20 = 30.
        return (int) ((getHeight() / 2) - (height / 2.0f));
    }

    public int getNormalColor() {
        return this.normalColor;
    }

    public int getSelectedColor() {
        return this.selectedColor;
    }

    public void setNormalColor(int color) {
        this.normalColor = color;
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }
}
