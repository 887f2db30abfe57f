/*
 * Text view that holds a free-reading end time. When it is attached to a window with a nonzero
 * time, it posts its CountdownTask to its own message queue, and detaching removes that task
 * again. setElapseTime only stores the value, so a time set after attach starts nothing until the
 * view is next attached.
 */
package group.deny.app.reader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class FreeReadChronometer extends AppCompatTextView {
    public long elapseTime;

    @Nullable
    public OnFinishListener onFinishListener;

    public FreeReadChronometer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Told when the free-reading time has run out.
     */
    public interface OnFinishListener {
    }

    /**
     * The end of the free-reading time, in epoch seconds; 0 when none is set.
     */
    public long getTargetTime() {
        return elapseTime;
    }

    public void setElapseTime(long elapseTime) {
        this.elapseTime = elapseTime;
    }

    public void setOnChronometerFinishListener(@Nullable OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    public void setStyled(boolean hasGone) {
        this.requestLayout();
        this.invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.elapseTime != 0L) {
            this.post(tickRunnable);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.removeCallbacks(tickRunnable);
    }

    /**
     * Built once during construction with this view, so attach and detach post and remove the same
     * object.
     */
    public final CountdownTask tickRunnable = new CountdownTask(this);

}
