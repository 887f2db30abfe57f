/*
 * Draws a rounded scroll thumb for a RecyclerView and lets the user drag it to jump through the
 * list. The scroll listener from setRecyclerView copies range, offset and extent into totalRange,
 * scrollOffset and viewportExtent, onLayout refreshes range and extent, and onDraw turns them into
 * thumbRect. Touch works only when enabled and the range exceeds twice the view height. A press on
 * the thumb fades the view in, moves scroll the list to a proportional adapter position, and
 * release fades it out.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends View {

    public RecyclerView recyclerView;
    public float cornerRadius;
    public int thumbWidth;
    public int touchOffset;

    public boolean enabled;

    public Paint thumbPaint;

    public int viewportExtent;
    public int totalRange;
    public int scrollOffset;

    public RectF thumbRect;

    /**
     * Both runnables animate this view's alpha; it starts at 0, so the thumb stays invisible until
     * a press posts showRunnable.
     */
    public Runnable showRunnable = () -> {
        animate().alpha(1.0f).start();
        postInvalidate();
    };
    public Runnable hideRunnable = () -> animate().alpha(0.0f).start();

    public FastScroller(Context context) {
        super(context);

        thumbRect = new RectF();
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        setAlpha(0);
    }

    /** The form a layout inflates; the attributes set nothing the plain constructor doesn't. */
    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);

        thumbRect = new RectF();
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        setAlpha(0);
    }

    /** Follows {@code recyclerView}: each scroll updates the thumb's range and offset. */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                syncScrollState();
            }
        });
    }

    public final int scrollPositionFor(float ratio) {
        int itemCount = recyclerView.getAdapter().getItemCount();
        // The result is truncated toward zero, and ratio 1 gives itemCount itself, one past the
        // last position, which the move handler caps. recyclerView must have an adapter.
        return (int) (itemCount * ratio);
    }

    public final float getThumbHeight(boolean dragActive) {
        float thumbHeight;
        if (enabled && dragActive) {
            thumbHeight = touchOffset;
        } else {
            float ratio = (float) viewportExtent / totalRange;
            // The thumb is proportional to the visible share, e.g. a 1000 px view with extent 1000
            // and range 5000 gives 200 px.
            thumbHeight = (int) (getMeasuredHeight() * ratio);
        }
        return thumbHeight;
    }

    public final float getThumbY(boolean dragActive) {
        float thumbTop;
        if (enabled && dragActive) {
            int range = totalRange - viewportExtent;
            float offsetRatio = getMeasuredHeight() - touchOffset;
            // Maps the offset over the scrollable span onto the space left below a
            // touchOffset-long thumb, e.g. height 1000, touchOffset 100, range 5000, extent 1000
            // and offset 2000 give 900 * 0.5 = 450.
            thumbTop = (int) (offsetRatio * (scrollOffset / (float) range));
        } else {
            thumbTop = (int) (getMeasuredHeight() * (scrollOffset / (float) totalRange));
        }
        return thumbTop;
    }

    public final boolean isScrollable() {
        // E.g. a 1000 px view needs a range above 2000 before the scroller uses drag sizing or
        // accepts touches.
        return getMeasuredHeight() * 2 < totalRange;
    }

    public final void syncScrollState() {
        int newRange = recyclerView.computeVerticalScrollRange();
        scrollOffset = recyclerView.computeVerticalScrollOffset();
        viewportExtent = recyclerView.computeVerticalScrollExtent();
        // A redraw is requested on every update so the thumb follows the offset.
        totalRange = newRange;
        postInvalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is at most three thumb widths wide, and onDraw places the thumb in the middle
        // third, from thumbWidth to twice thumbWidth.
        int widthSize = thumbWidth * 3;
        int desiredWidth = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
        super.onMeasure(desiredWidth, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (recyclerView != null) {
            totalRange = recyclerView.computeVerticalScrollRange();
            viewportExtent = recyclerView.computeVerticalScrollExtent();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean isDragging = isScrollable();

        int thumbTop = (int) getThumbY(isDragging);
        int thumbHeight = (int) getThumbHeight(isDragging);

        thumbRect.set(thumbWidth, thumbTop, thumbWidth * 2, thumbTop + thumbHeight);
        canvas.drawRoundRect(thumbRect, cornerRadius, cornerRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean canBeScrolled = isScrollable();
        if (!enabled || !canBeScrolled) {
            return false;
        }

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The hit area spans the full width but only the thumb's current vertical extent,
                // so presses above or below the thumb are ignored.
                boolean eventInVerticalBar = new RectF(0, thumbRect.top, getMeasuredWidth(), thumbRect.bottom)
                        .contains(motionEvent.getX(), motionEvent.getY());
                if (!eventInVerticalBar) {
                    return false;
                }

                animate().cancel();
                removeCallbacks(hideRunnable);
                post(showRunnable);

                motionEvent.getY();
                // Keeps the parent from taking the gesture as its own scroll while the thumb is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                float activeThumbHeight = getThumbHeight(true);
                // The finger's y over the track left for the thumb, clamped to 0..1, sets the
                // position, e.g. y 450 with height 1000 and thumb 100 gives 0.5, which targets
                // position 100 of 200 items.
                float position = Math.max(0f, Math.min(1f, motionEvent.getY() / (getMeasuredHeight() - activeThumbHeight)));
                int targetPosition = Math.min(scrollPositionFor(position), recyclerView.getAdapter().getItemCount() - 1);
                recyclerView.smoothScrollToPosition(targetPosition);
                syncScrollState();
                postInvalidate();
                break;

            case MotionEvent.ACTION_UP:
                removeCallbacks(showRunnable);
                // Fades out one second after release; a new press removes this pending hide.
                postDelayed(hideRunnable, 1000);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    public void setFastScrollEnabled(boolean enabled) {
        this.enabled = enabled;
        postInvalidate();
    }

    public void setFastScrollBarColor(int color) {
        thumbPaint.setColor(color);
        postInvalidate();
    }

}
