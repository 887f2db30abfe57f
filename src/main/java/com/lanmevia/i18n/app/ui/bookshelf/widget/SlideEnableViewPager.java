/*
 * ViewPager whose swiping can be turned off. While scanEnabled is false, both touch hooks return
 * false without calling super, so the pager neither intercepts nor handles drags. setScanScroll
 * sets the flag, which starts true.
 */
package com.lanmevia.i18n.app.ui.bookshelf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SlideEnableViewPager extends ViewPager {
    public boolean scanEnabled = true;

    public SlideEnableViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // The && short-circuits, so a disabled pager never passes the event to ViewPager.
        return scanEnabled && super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return scanEnabled && super.onTouchEvent(motionEvent);
    }

    public void setScanScroll(boolean enabled) {
        scanEnabled = enabled;
    }
}
