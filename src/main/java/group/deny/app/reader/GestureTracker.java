/*
 * Keeps the state of a touch gesture on the page: where the pointer went down and last moved, the
 * tap-region, long-press and double-tap flags, the last down and up events, and a velocity
 * tracker. Thresholds come from ViewConfiguration. The timeouts are read once per class load and
 * shared by all instances, while the touch slop and maximum fling velocity are read per instance,
 * scaled for the given context's display. The constructor also creates a GestureHandler bound to
 * this tracker and keeps the supplied listener.
 */
package group.deny.app.reader;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import group.deny.app.page.PageGestureListener;

public final class GestureTracker {

    public static final int longPressTimeout;
    public static final int tapTimeout;

    static {
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
        tapTimeout = ViewConfiguration.getTapTimeout();
        ViewConfiguration.getDoubleTapTimeout();
    }

    public final GestureHandler gestureHandler;
    public final PageGestureListener listener;

    public final float maximumFlingVelocity;

    public final int touchSlopSquare;

    public float downX;

    public float downY;

    public float lastX;

    public float lastY;


    public boolean alwaysInTapRegion;

    public boolean isInLongPress;

    public boolean isLongpressEnabled;

    public boolean isDoubleTapping;

    public MotionEvent lastDownEvent;

    public MotionEvent currentUpEvent;

    public boolean isStillDown;

    public VelocityTracker velocityTracker;

    public GestureTracker(@NonNull Context context, PageGestureListener listener) {
        this.gestureHandler = new GestureHandler(this);
        this.listener = listener;
        if ((Object) listener instanceof GestureDetector.OnDoubleTapListener) {
            GestureDetector.OnDoubleTapListener doubleTapListener = (GestureDetector.OnDoubleTapListener) (Object) listener;
        }

        // The handler and listener are already assigned when a null context throws here.
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        } else {
            this.alwaysInTapRegion = true;
            ViewConfiguration configuration = ViewConfiguration.get(context);
            int touchSlop = configuration.getScaledTouchSlop();
            configuration.getScaledDoubleTapSlop();
            configuration.getScaledMinimumFlingVelocity();
            this.maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
            // Kept squared: a slop of 8 px is stored as 64.
            int touchSlopSquare = touchSlop * touchSlop;
            this.touchSlopSquare = touchSlopSquare;
        }
    }

}
