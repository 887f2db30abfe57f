/*
 * Horizontal image banner that pages through holders in a RecyclerView, snapping one page at a
 * time, with a row of indicator dots laid over its bottom edge. setData fills the adapter and
 * jumps to a very large position that is a multiple of the item count, so item 0 comes first and
 * there is room to scroll in both directions. A Handler runnable advances one page every
 * intervalMillis while autoPlayState is 1, and attach, detach and visibility changes start or
 * pause it. updateIndicators redraws the dots from the current position modulo the dot count.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.viewpager.widget.ViewPager;

import util.AppUtils;

import com.lanmevia.i18n.app.R;

import java.util.ArrayList;
import java.util.List;

import elritix.io.component.widget.NoConflictRecyclerView;

public class ActOperationBannerView extends FrameLayout {
    public final AccountBannerAdapter adapter;
    /**
     * The delay between automatic page moves, in milliseconds, which startAutoPlay replaces.
     */
    public long intervalMillis = 5000L;
    public final NoConflictRecyclerView recyclerView;
    /**
     * The width-to-height ratio onMeasure divides by, read from aob_ratio with a default of 1.
     */
    public float scaleRatio = 1.0f;
    public final LinearLayout indicatorContainer;
    /**
     * The adapter position of the shown page, kept in the large range set by setData and
     * incremented by auto-play.
     */
    public int currentIndex;
    /**
     * Drawn for every dot except the current page's, coloured from aob_dot_color.
     */
    public final GradientDrawable selectedDot;
    /**
     * Drawn for the current page's dot, coloured from aob_dot_color_current.
     */
    public final GradientDrawable unselectedDot;
    public final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // Moves one page on and queues the next move, while auto-play is on.
            if (autoPlayState != 1 || adapter.items.isEmpty()) {
                return;
            }
            // The pre-increment moves the position on before scrolling, and the indicator reduces
            // the same value modulo the dot count.
            recyclerView.smoothScrollToPosition(++currentIndex);
            updateIndicators(ActOperationBannerView.this, currentIndex);
            // The runnable re-posts itself, giving one step per interval until the state leaves 1
            // or the callbacks are removed.
            handler.postDelayed(this, intervalMillis);
        }
    };
    /**
     * This is 0 before auto-play first starts, 1 while it runs, and 2 after detaching or hiding
     * paused it. startAutoPlay restarts it from any value other than 1.
     */
    public int autoPlayState;
    /**
     * Built on the constructing thread's Looper, so the runnable runs on that thread.
     */
    public final Handler handler = new Handler();

    public ActOperationBannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp is the default dot size, which aob_dot_size can override.
        int dotSize = AppUtils.roundDpToPx(8);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActOperationBannerView);
        dotSize = a.getDimensionPixelSize(R.styleable.ActOperationBannerView_aob_dot_size, dotSize);
        int dotBottomMargin = a.getDimensionPixelSize(R.styleable.ActOperationBannerView_aob_dot_bottom_margin, AppUtils.roundDpToPx(16));
        int selectedDotColor = a.getColor(R.styleable.ActOperationBannerView_aob_dot_color, 0x7BFFFFFF);
        int unselectedDotColor = a.getColor(R.styleable.ActOperationBannerView_aob_dot_color_current, -1);
        this.scaleRatio = a.getFloat(R.styleable.ActOperationBannerView_aob_ratio, 1f);
        a.recycle();
        adapter = new AccountBannerAdapter();
        adapter.placeholderColor = -1;
        adapter.errorColor = -1;
        adapter.items = new ArrayList<>();
        // Stable ids are enabled, so the adapter has to report a steady id per item.
        adapter.setHasStableIds(true);
        recyclerView = new NoConflictRecyclerView(context);
        indicatorContainer = new LinearLayout(context);

        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The snap helper stops each fling on a single page.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.addOnScrollListener(new ActOperationBannerScrollListener(this));
        // The dot size pads three sides and 16 dp pads the end side, where END gravity gathers the
        // dots.
        indicatorContainer.setPadding(dotSize, dotSize, AppUtils.roundDpToPx(16), dotSize);
        indicatorContainer.setGravity(Gravity.END);
        LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        p.bottomMargin = dotBottomMargin;
        addView(indicatorContainer, p);

        selectedDot = new GradientDrawable();
        selectedDot.setSize(dotSize, dotSize);
        selectedDot.setColor(selectedDotColor);
        // A corner radius equal to the full size rounds the square drawable into a circle.
        selectedDot.setCornerRadius(dotSize);
        unselectedDot = new GradientDrawable();
        unselectedDot.setSize(dotSize, dotSize);
        unselectedDot.setColor(unselectedDotColor);
        unselectedDot.setCornerRadius(dotSize);
    }

    public void setData(List<? extends com.lanmevia.i18n.app.ui.accountcenter.ActOperationHolder> data) {
        // Old items are cleared first, so both the empty path and the filled path start from an
        // empty list.
        adapter.items.clear();
        // Empty data clears the dots and returns before the position is touched.
        if (data.isEmpty()) {
            indicatorContainer.removeAllViews();
            adapter.notifyDataSetChanged();
            return;
        }

        // Restarts any pending auto-advance so it cannot run against the previous list.
        handler.removeCallbacksAndMessages(null);
        // A new step is queued only while playing, so a paused banner stays paused.
        if (autoPlayState == 1) {
            handler.postDelayed(autoPlayRunnable, intervalMillis);
        }

        int count = data.size();
        if (count > 0) {
            // A single item shows no dots at all.
            if (count == 1) {
                indicatorContainer.removeAllViews();
            } else {
                int dotSize = selectedDot.getIntrinsicWidth();
                indicatorContainer.removeAllViews();
                // The list is reset below to a position that maps to item 0.
                int readyIndex = 0;
                for (int i = 0; i < count; ++i) {
                    ImageView dot = new ImageView(getContext());
                    dot.setImageDrawable(i == readyIndex ? unselectedDot : selectedDot);
                    // Each dot gets a third of its size as horizontal padding, so 24 px dots get 8
                    // px on each side.
                    int padding = dotSize / 3;
                    dot.setPadding(padding, 0, padding, 0);
                    indicatorContainer.addView(dot, new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                }
            }
        }

        adapter.items.addAll(data);
        adapter.notifyDataSetChanged();
        // With 4 items, 1073741823 % 4 = 3, so the index is 1073741820, which is divisible by 4
        // and maps to item 0, matching the dot highlighted above.
        int index = 1073741823 - 1073741823 % data.size();
        currentIndex = index;
        // The jump has no animation and keeps currentIndex and the shown page in step.
        recyclerView.scrollToPosition(index);
    }

    public void setOnItemClickListener(OnBannerItemClickListener listener) {
        // The listener is stored on the adapter, which is expected to deliver row taps.
        adapter.itemClickListener = listener;
    }

    public final void startAutoPlay(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        // The interval always updates, but a first step is queued only when not already playing,
        // so repeated calls never stack runnables.
        if (autoPlayState != 1) {
            autoPlayState = 1;
            handler.postDelayed(autoPlayRunnable, intervalMillis);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Walks up to the nearest ViewPager ancestor and asks it not to intercept, so swipes on
        // the banner stay with the banner.
        ViewParent parent = this.getParent();
        while (parent != null) {
            if (parent instanceof ViewPager) {
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            }
            parent = parent.getParent();
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getBannerCount() {
        // Counts holders, not the large adapter position range.
        return adapter.items.size();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach resumes auto-play with the last interval.
        startAutoPlay(intervalMillis);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a running banner is paused, so a banner that was never started stays at 0.
        if (autoPlayState == 1) {
            autoPlayState = 2;
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // For a 1080 px width with 14 dp as 42 px and a ratio of 2.0, the height is (1080 - 84) /
        // 2 = 498 px.
        int height = (int) ((width - AppUtils.roundDpToPx(14) * 2) / scaleRatio);
        int childSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // Children are measured at exactly that height, with the parent's width spec passed
        // through.
        measureChildren(widthMeasureSpec, childSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any state other than VISIBLE, including INVISIBLE and GONE on this view or an ancestor,
        // pauses auto-play.
        if (visibility == View.VISIBLE) {
            startAutoPlay(this.intervalMillis);
        } else {
            if (autoPlayState == 1) {
                autoPlayState = 2;
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    public static void updateIndicators(ActOperationBannerView view, int index) {
        final LinearLayout indicatorContainer = view.indicatorContainer;
        int total = indicatorContainer.getChildCount();
        // With no dots, because there are zero or one items, nothing is redrawn and the modulo by
        // zero is never reached.
        if (total == 0) return;
        // Position 1073741821 with 4 dots gives 1073741821 % 4 = 1, the second dot.
        index = index % total;
        for (int i = 0; i < total; ++i) {
            ImageView dot = (ImageView) indicatorContainer.getChildAt(i);
            dot.setImageDrawable(i == index ? view.unselectedDot : view.selectedDot);
        }
    }
}
