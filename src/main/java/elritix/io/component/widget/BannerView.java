/*
 * An endlessly scrolling carousel: a horizontal RecyclerView that snaps one page at a time, a
 * bottom gradient mask, and a row of indicator dots. setData fills the adapter, rebuilds the dots
 * and jumps to a position near the middle of the int range, so the list can scroll both ways;
 * getCurrentIndex reduces that position modulo the item count. Auto play is a Handler loop in
 * which autoPlayRunnable moves one position on and reposts itself every interval while
 * autoPlayState is STATE_PLAYING. Attaching or becoming visible starts the loop, and detaching or
 * hiding stops it and drops any pending posts. onMeasure forces the height to width / ratio.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.viewpager.widget.ViewPager;

import com.lanmevia.i18n.app.R;

import util.AppUtils;

import widget.BannerAdapter;
import widget.BannerItemClickListener;
import widget.BannerScrollListener;
import widget.OnIndicatorPositionChangedListener;

import com.lanmevia.i18n.app.ui.bookstore.ModuleHolder;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {

    /**
     * 自动播放等待状态
     */
    private static final int STATE_PLAYING = 1;

    /**
     * 自动播放停止状态
     */
    private static final int STATE_STOP = 2;

    /**
     * Fills the whole view and hosts the pages; its scroll events go to BannerScrollListener.
     */
    public final NoConflictRecyclerView recyclerView;

    /**
     * Drawables shared by every indicator ImageView; the selected one marks the page being shown.
     */
    public final GradientDrawable normalDrawable;

    public final GradientDrawable selectedDrawable;

    public final LinearLayout indicatorContainer;

    public final BannerAdapter adapter;

    public BannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 8dp default sets the dot size and is also used as the indicator container's padding.
        int defIndicatorSize = AppUtils.roundDpToPx(8);

        int indicatorSize;
        int indicatorBottomMargin;
        int cDefault;
        int cSelected;
        boolean newshap;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BannerView);
        indicatorSize = a.getDimensionPixelSize(R.styleable.BannerView_elritix_indicator_size, defIndicatorSize);
        indicatorBottomMargin = a.getDimensionPixelSize(R.styleable.BannerView_elritix_indicator_bottom_margin, AppUtils.roundDpToPx(16));
        // The defaults are translucent white for unselected dots and opaque white for the selected
        // one.
        cDefault = a.getColor(R.styleable.BannerView_elritix_indicator_color_default, 0x7BFFFFFF);
        cSelected = a.getColor(R.styleable.BannerView_elritix_indicator_color_selected, 0xFFFFFFFF);
        // When true, the indicators are bars indicatorSize wide and 2dp tall instead of round
        // dots.
        newshap = a.getBoolean(R.styleable.BannerView_elritix_indicator_newshap, false);
        ratio = a.getFloat(R.styleable.BannerView_elritix_ratio, 1.0f);
        a.recycle();

        adapter = new BannerAdapter();
        adapter.selectedPosition = -1;
        adapter.lastPosition = -1;
        adapter.items = new ArrayList<>();
        adapter.setHasStableIds(true);
        recyclerView = new NoConflictRecyclerView(context);
        View mask = new View(context);
        mask.setBackgroundResource(R.drawable.bg_banner_mask);
        indicatorContainer = new LinearLayout(context);


        // Children are added bottom to top (pages, then the mask, then the indicators), so the
        // later ones draw over the pages.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutParams ls = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Integer division runs first. For example, a 1080px-wide screen gives 1080 / 335 = 3,
        // then 3 × 62 = 186px of mask.
        ls.height = dm.widthPixels / 335 * 62;
        ls.gravity = Gravity.BOTTOM;
        addView(mask, ls);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // PagerSnapHelper makes each scroll or fling settle on a single page.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.addOnScrollListener(new BannerScrollListener(this));

        indicatorContainer.setPadding(indicatorSize, indicatorSize, indicatorSize, indicatorSize);
        indicatorContainer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        LayoutParams dotlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        dotlp.bottomMargin = indicatorBottomMargin;
        addView(indicatorContainer, dotlp);

        normalDrawable = new GradientDrawable();
        selectedDrawable = new GradientDrawable();
        if (newshap) {
            normalDrawable.setSize(indicatorSize, AppUtils.roundDpToPx(2));
            normalDrawable.setColor(cDefault);
            normalDrawable.setCornerRadius(indicatorSize);

            selectedDrawable.setSize(indicatorSize, AppUtils.roundDpToPx(2));
            selectedDrawable.setColor(cSelected);
            selectedDrawable.setCornerRadius(indicatorSize);
        } else {
            normalDrawable.setSize(indicatorSize, indicatorSize);
            normalDrawable.setColor(cDefault);
            normalDrawable.setCornerRadius(indicatorSize);

            selectedDrawable.setSize(indicatorSize, indicatorSize);
            selectedDrawable.setColor(cSelected);
            selectedDrawable.setCornerRadius(indicatorSize);
        }
    }

    /**
     * Adapter position of the shown page, not the item index.
     */
    public int currentPosition;

    /**
     * Built on the constructing thread's Looper; every auto-play post and removal goes through
     * this handler.
     */
    public final Handler autoPlayHandler = new Handler();
    public final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // Moves one page on and queues the next move, while auto play is on.
            if (autoPlayState != STATE_PLAYING || adapter.items.isEmpty()) {
                return;
            }
            // Pre-increment moves to the next position before scrolling and updating the dots.
            recyclerView.smoothScrollToPosition(++currentPosition);
            BannerScrollListener.updateIndicators(BannerView.this, currentPosition);
            autoPlayHandler.postDelayed(this, interval);
        }
    };

    /**
     * Milliseconds between auto-play moves; each startAutoPlay call replaces it.
     */
    public long interval = 3000;

    /**
     * 0 until auto play first starts, then STATE_PLAYING or STATE_STOP.
     */
    public int autoPlayState;

    public void setData(List<? extends ModuleHolder> data) {
        // An empty list is ignored, so the old items and dots stay.
        if (data.isEmpty()) return;

        // Cancels pending moves so the old loop cannot scroll the new data.
        autoPlayHandler.removeCallbacksAndMessages(null);

        adapter.items.clear();

        int dotCount = data.size();
        if (indicatorContainer.getChildCount() > 0) {
            indicatorContainer.removeAllViews();
        }
        // A single item gets no dots.
        if (dotCount > 1) {
            final int MARGIN = AppUtils.roundDpToPx(8);
            indicatorContainer.removeAllViews();
            final int current = 0;
            for (int i = 0; i < dotCount; i++) {
                ImageView img = new ImageView(getContext());
                // The first dot starts out selected, matching the start position set below.
                img.setImageDrawable(i == current ? selectedDrawable : normalDrawable);
                img.setPadding(MARGIN / 3, 0, MARGIN / 3, 0);
                LinearLayout.LayoutParams imglp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                indicatorContainer.addView(img, imglp);
            }
        }
        adapter.items.addAll(data);
        adapter.notifyDataSetChanged();
        // Picks the largest multiple of the item count not above Integer.MAX_VALUE / 2, so the
        // start maps to item 0. For example, with 2 items: 1073741823 - 1 = 1073741822.
        currentPosition = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % data.size();
        recyclerView.scrollToPosition(currentPosition);
        // The loop restarts here only if auto play was already on; otherwise attaching or a
        // visibility change starts it.
        if (autoPlayState == STATE_PLAYING) {
            autoPlayHandler.postDelayed(autoPlayRunnable, interval);
        }

    }

    public final void startAutoPlay(long interval) {
        this.interval = interval;
        // Only a switch into STATE_PLAYING posts a move, so repeated calls don't stack loops; a
        // new interval takes effect at the next repost.
        if (autoPlayState != STATE_PLAYING) {
            autoPlayState = STATE_PLAYING;
            autoPlayHandler.postDelayed(autoPlayRunnable, interval);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        // Walks up to the nearest ViewPager ancestor and asks it not to intercept, so horizontal
        // swipes stay with the banner.
        while (parent != null) {
            if (parent instanceof ViewPager) {
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            }
            parent = parent.getParent();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay(interval);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoPlayState == STATE_PLAYING) {
            autoPlayState = STATE_STOP;
            autoPlayHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any value other than VISIBLE, whether invisible or gone, stops the loop and clears
        // pending moves.
        if (visibility == VISIBLE) {
            startAutoPlay(interval);
        } else if (autoPlayState == STATE_PLAYING) {
            autoPlayState = STATE_STOP;
            autoPlayHandler.removeCallbacksAndMessages(null);
        }
    }

    public int getCurrentIndex() {
        // For example, position 1073741823 with 2 items gives index 1. With no items the modulo
        // throws ArithmeticException.
        return currentPosition % adapter.items.size();
    }

    public float ratio = 1;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the normal pass, the height becomes width / ratio and the children are remeasured
        // to exactly that height. For example, 1080px wide with ratio 2.0 gives 540px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = getMeasuredWidth();
        int measuredHeight = (int) (measureWidth / ratio);
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(measureWidth, measuredHeight);
    }

    public void setOnItemClickListener(@Nullable BannerItemClickListener onItemClickListener) {
        // Stored on the adapter rather than on this view.
        adapter.itemClickListener = onItemClickListener;
    }

    public void setOnIndicatorPositionChangedListener(@Nullable OnIndicatorPositionChangedListener listener) {
    }
}
