/*
 * Text view counting down to an end time held in elapseTime as epoch seconds: a posted runnable
 * recomputes the remaining seconds once a second, formats them as days, hours, minutes and
 * seconds, and stops with a fixed end text at zero. Ticking begins from start or on attach, and
 * only when elapseTime is nonzero, so setElapseTime has to come first; detaching removes the
 * pending tick.
 */
package com.evbetor.app.ui.giftpackage.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lanmevia.i18n.app.R;

import span.HighlightSpan;

import java.util.Formatter;

public class GiftLimitChronometer extends AppCompatTextView {

    public long elapseTime;
    public boolean styled = false;

    public GiftLimitChronometer(Context context) {
        this(context, null);
    }

    public GiftLimitChronometer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftLimitChronometer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void start() {
        if (elapseTime != 0) {
            post(tickRunnable);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (elapseTime != 0) {
            post(tickRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tickRunnable);
    }

    /**
     * Remaining time is clamped at zero; each positive tick reschedules itself 1000 ms later, so
     * the loop ends by itself once the end time passes.
     */
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {

            long max = Math.max(elapseTime - System.currentTimeMillis() / 1000, 0);
            if (max > 0) {
                SpannableStringBuilder spannableStringBuilder = formatTime(max);
                setText(spannableStringBuilder);
                postDelayed(this, 1000);
            } else {
                setText("已结束");
            }
        }
    };

    public void setElapseTime(long elapseTime) {
        this.elapseTime = elapseTime;
    }

    /**
     * Splits the seconds into whole days, hours and minutes; e.g. 90061 gives 1 day (86400), then
     * 1 hour from the 3661 left, 1 minute from 61 and 1 second, each formatted as two digits
     * followed by a unit character.
     */
    public final SpannableStringBuilder formatTime(long seconds) {
        int ddd, hh, mm, ss;
        if (seconds >= (24 * 60 * 60)) {
            ddd = (int) (seconds / (24 * 60 * 60));
            seconds -= ddd * (24 * 60 * 60);
        } else {
            ddd = 0;
        }
        if (seconds >= (60 * 60)) {
            hh = (int) (seconds / (60 * 60));
            seconds -= hh * (60 * 60);
        } else {
            hh = 0;
        }

        if (seconds >= 60) {
            mm = (int) (seconds / 60);
            seconds -= mm * 60;
        } else {
            mm = 0;
        }
        ss = (int) seconds;
        StringBuilder formatBuilder = new StringBuilder(11);
        Formatter formatter = new Formatter(formatBuilder);
        String value = formatter.format("%1$02d天%2$02d时%3$02d分%4$02d秒", ddd, hh, mm, ss).toString();
        formatter.close();
        SpannableStringBuilder str = new SpannableStringBuilder(value);

        // With two-digit fields each followed by a one-character unit, the digit pairs sit at
        // offsets 0–2, 3–5, 6–8 and 9–11, and each pair gets its own span.
        if (styled) {
            str.setSpan(new HighlightSpan(Color.parseColor("#f34948"), ContextCompat.getColor(getContext(), R.color.white)), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            str.setSpan(new HighlightSpan(Color.parseColor("#f34948"), ContextCompat.getColor(getContext(), R.color.white)), 3, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            str.setSpan(new HighlightSpan(Color.parseColor("#f34948"), ContextCompat.getColor(getContext(), R.color.white)), 6, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            str.setSpan(new HighlightSpan(Color.parseColor("#f34948"), ContextCompat.getColor(getContext(), R.color.white)), 9, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return str;
    }

    /**
     * The new style reaches the text only at the next format, that is the next tick.
     */
    public void setStyled(boolean styled) {
        this.styled = styled;
        requestLayout();
        invalidate();

    }

}
