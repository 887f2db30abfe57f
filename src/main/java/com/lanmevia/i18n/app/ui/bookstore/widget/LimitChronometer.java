/*
 * A text view that posts its ticker task when it is attached to a window, but only if elapseTime
 * is nonzero. It removes that task when detached, so no tick runs on a detached view. setStyled
 * asks for a new layout and a redraw.
 */
package com.lanmevia.i18n.app.ui.bookstore.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.background2.TaskRunner;

public class LimitChronometer extends AppCompatTextView {
    public boolean styled = false;
    public final TaskRunner ticker = new TaskRunner(this, 2);
    public long elapseTime;

    public LimitChronometer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setElapseTime(long elapseTime) {
        this.elapseTime = elapseTime;
    }

    public void setStyled(boolean styled) {
        this.styled = styled;
        requestLayout();
        invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // elapseTime has to be set before attach for ticking to start, because setElapseTime
        // itself never posts the ticker.
        if (elapseTime != 0) {
            post(ticker);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(ticker);
    }
}
