/*
 * Counts down to an end time given in epoch seconds, rewriting the text once a second while the
 * view is attached. Attaching posts tickRunnable, which shows the remaining time and reposts
 * itself until nothing is left, then shows a fixed ending text. Detaching removes the pending
 * tick. setElapseTime has to run before attach, because only attach starts the chain.
 */
package com.evbetor.app.ui.bookstore.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.platform.base.ui.text.span.BlockBackgroundSpan;
import com.lanmevia.i18n.app.R;

import h.j.a.c.e.l.x.c;

import q0.i.f.a;

public class LimitChronometer extends AppCompatTextView {
    public boolean styled = false;
    /**
     * End time in seconds since the epoch; zero means no countdown is started.
     */
    public long elapseTime;

    public LimitChronometer(Context context) {
        this(context, null);
    }

    public LimitChronometer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setElapseTime(long time) {
        elapseTime = time;
    }

    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Seconds left, clamped at zero: an end time of 1000 with the clock at 940 s gives 60.
            long delta = Math.max(elapseTime - System.currentTimeMillis() / 1000L, 0L);
            if (delta > 0) {
                SpannableStringBuilder dataString = buildTimeText(delta);
                setText(dataString);
                postDelayed(this, 1000);
            } else {
                setText("已结束");
            }
        }
    };

    /**
     * The flag is read when the text is built, so a change shows from the next tick.
     */
    public void setStyled(boolean isStyled) {
        styled = isStyled;
        requestLayout();
        invalidate();
    }

    public final SpannableStringBuilder buildTimeText(long delta) {

        String dataText = c.d(delta);

        int id = R.color.white;
        SpannableStringBuilder spannable = new SpannableStringBuilder(dataText);

        // The offsets below assume the formatted text has at least 11 characters, with one
        // separator after each two-character group; setSpan throws for a range past the end.
        if (styled) {
            // Highlight the four two-character groups of the time text
            spannable.setSpan(new BlockBackgroundSpan(a.a(getContext(), R.color.colorAccent), a.a(getContext(), id)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new BlockBackgroundSpan(a.a(getContext(), R.color.colorAccent), a.a(getContext(), id)), 3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new BlockBackgroundSpan(a.a(getContext(), R.color.colorAccent), a.a(getContext(), id)), 6, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new BlockBackgroundSpan(a.a(getContext(), R.color.colorAccent), a.a(getContext(), id)), 9, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        return spannable;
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
}
