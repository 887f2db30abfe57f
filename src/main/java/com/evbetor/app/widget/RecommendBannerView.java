/*
 * Shows a horizontally scrolling, snapping banner list with a row of indicator dots and timed
 * auto-advance. setData loads the items into the adapter, builds one dot per item when there are
 * two or more, and jumps the list to a large position that is a multiple of the item count, so
 * that the position modulo the count starts at 0. While state is STATE_RUNNING, the handler runs
 * autoScrollRunnable every interval milliseconds; it advances currentPosition by one,
 * smooth-scrolls there and reselects the dot. Attaching or becoming visible starts this cycle, and
 * detaching or being hidden stops it and clears queued callbacks.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.welfare.adapter.BannerItem;
import util.AppUtils;
import elritix.io.component.widget.NoConflictRecyclerView;

/**
 * 推荐页banner的view
 * <p>
 * <p>
 * 无限循环 指示器 自动轮播 可以手动轮播
 */
public class RecommendBannerView extends LinearLayout {

  private static final int STATE_RUNNING = 1;
  private static final int STATE_STOP = 2;

  public final NoConflictRecyclerView recyclerView;
  public final LinearLayout indicatorContainer;
  public final Handler handler = new Handler();
  public final RecommendBannerAdapter adapter;
  public final GradientDrawable normalIndicator;
  @SuppressWarnings("FieldCanBeLocal")
  public final GradientDrawable selectedIndicator;

  /**
   * Milliseconds between automatic advances; startAutoScroll replaces this value.
   */
  public long interval = 5000;
  /**
   * Starts at 0, which is neither state, so the first startAutoScroll always posts.
   */
  public int state;
  /**
   * Adapter position last scrolled to; its remainder by the item count gives the index of the item
   * and of its dot.
   */
  public int currentPosition;

  public RecommendBannerView(@NonNull Context context,
                             AttributeSet attrs) {
    super(context, attrs);
    // When the layout leaves the attributes unset, dot sizes default to 8 dp and the gap above the
    // dots to 16 dp.
    final int defaultSize = AppUtils.roundDpToPx(8);
    TypedArray a = context
        .obtainStyledAttributes(attrs, R.styleable
            .RecommendBannerView);
    int normalHeight = a
        .getDimensionPixelSize(R.styleable.RecommendBannerView_rbv_indicator_height, defaultSize);
    int normalWidth = a
        .getDimensionPixelSize(R.styleable.RecommendBannerView_rbv_indicator_width, defaultSize);
    int selectedHeight = a
        .getDimensionPixelSize(R.styleable.RecommendBannerView_rbv_indicator_selected_height, defaultSize);
    int selectedWidth =
        a.getDimensionPixelSize(R.styleable.RecommendBannerView_rbv_indicator_selected_width, defaultSize);
    int indicatorMarginTop = a
        .getDimensionPixelSize(R.styleable.RecommendBannerView_rbv_indicator_margin_top,
            AppUtils.roundDpToPx(16));
    @ColorInt int normalColor = a.getColor(R.styleable.RecommendBannerView_rbv_indicator_color, 0x7bffffff);
    @ColorInt int selectedColor = a.getColor(R.styleable.RecommendBannerView_rbv_indicator_color_selected, 0xffffffff);
    boolean isRound = a.getBoolean(R.styleable.RecommendBannerView_rbv_indicator_round, false);
    a.getFloat(R.styleable.RecommendBannerView_rbv_ratio, 1);
    a.recycle();

    RecommendBannerAdapter bannerAdapter =
        new RecommendBannerAdapter();
    bannerAdapter.placeholderColor = -1;
    bannerAdapter.errorColor = -1;
    bannerAdapter.items = new ArrayList<>();
    adapter = bannerAdapter;
    adapter.setHasStableIds(true);

    recyclerView = new NoConflictRecyclerView(context);
    indicatorContainer = new LinearLayout(context);

    addView(recyclerView,
        new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT));
    recyclerView
        .setLayoutManager(
            new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    new PagerSnapHelper()
        .attachToRecyclerView(recyclerView);
    recyclerView.setAdapter(adapter);
    recyclerView.setFocusable(false);
    recyclerView.setFocusableInTouchMode(false);
    recyclerView.addOnScrollListener(new RecommendBannerScrollListener(this));

    indicatorContainer.setGravity(Gravity.CENTER);

    LayoutParams params =
        new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT, 80);
    params.topMargin = indicatorMarginTop;
    addView(indicatorContainer, params);

    normalIndicator = new GradientDrawable();
    selectedIndicator = new GradientDrawable();
    // In round mode each dot uses its own width and height, with a corner radius of half its
    // height: a 16 by 8 px dot gets radius 4. Otherwise both dots are squares of normalHeight with
    // a radius of normalHeight, and the selected size attributes go unused.
    if (isRound) {
      normalIndicator.setSize(normalWidth, normalHeight);
      normalIndicator.setColor(normalColor);
      normalIndicator
          .setCornerRadius(normalHeight >> 1);
      selectedIndicator
          .setSize(selectedWidth, selectedHeight);
      selectedIndicator.setColor(selectedColor);
      selectedIndicator
          .setCornerRadius(selectedHeight >> 1);
    } else {
      normalIndicator.setSize(normalHeight, normalHeight);
      normalIndicator.setColor(normalColor);
      normalIndicator.setCornerRadius(normalHeight);
      selectedIndicator
          .setSize(normalHeight, normalHeight);
      selectedIndicator.setColor(selectedColor);
      selectedIndicator.setCornerRadius(normalHeight);
    }
  }

  public static void updateIndicators(
      RecommendBannerView view, int index) {
    LinearLayout indicatorContainer =
        view.indicatorContainer;
    int count = indicatorContainer.getChildCount();
    if (count == 0) {
      return;
    }
    // Dots are picked by remainder: position 1073741825 with 3 dots selects dot 2. An empty
    // container, as after setData with a single item, returns above.
    int position = index % count;
    // 设置当前导航的背景  

    // 遍历渲染导航点  
    for (int i = 0; i < count; i++) {
      ImageView item =
          (ImageView) indicatorContainer.getChildAt(i);
      item.setImageDrawable(i == position ?
          view.selectedIndicator : view.normalIndicator);
    }
  }

  /**
   * 设置要显示的数据
   */
  public void setData(List<? extends BannerItem> newData) {
    // An empty list returns at once, keeping the previous items, dots and timer.
    if (newData.isEmpty()) {
      return;
    }
    // remove all running task
    handler.removeCallbacksAndMessages(null);
    if (state == STATE_RUNNING) {
      handler.postDelayed(autoScrollRunnable, interval);
    }
    RecommendBannerAdapter adapter = this.adapter;
    adapter.items.clear();
    int size = newData.size();

    // update indicator
    LinearLayout indicatorContainer =
        this.indicatorContainer;
    if (indicatorContainer.getChildCount() > 0) {
      indicatorContainer.removeAllViews();
    }
    // A single item gets no dots.
    if (size > 1) {
      // draw new indicator
      int padding = AppUtils.roundDpToPx(12);

      // The reset below starts the list at item 0.
      int selectPosition = 0;
      for (int i = 0; i < size; i++) {
        ImageView indicatorItem =
            new ImageView(getContext());
        indicatorItem.setImageDrawable((i ==
            selectPosition) ? selectedIndicator :
            normalIndicator);
        // Each dot gets half of 12 dp as padding on each side, so neighbouring dots are 12 dp
        // apart.
        int halfPadding = padding / 2;
        indicatorItem.setPadding(halfPadding, 0, halfPadding,
            0);
        indicatorContainer.addView(indicatorItem,
            new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
      }
    }

    adapter.items.addAll(newData);
    adapter.notifyDataSetChanged();
    // start in the middle so the list can be scrolled both ways
    currentPosition = 1073741823
        - (1073741823 %
        newData.size());
    recyclerView.scrollToPosition(this.currentPosition);
  }

  public final Runnable autoScrollRunnable = new Runnable() {
    @Override
    public void run() {
      // Moves one page on and queues the next move, while auto-scroll is on.
      if (state != STATE_RUNNING || adapter.items.isEmpty()) {
        return;
      }
      // The state check ends the chain if the cycle is stopped while a run is already under way;
      // otherwise the repost keeps it going.
      recyclerView.smoothScrollToPosition(++currentPosition);
      updateIndicators(RecommendBannerView.this, currentPosition);
      handler.postDelayed(this, interval);
    }
  };

  public final void startAutoScroll(long delayTime) {
    // The interval is replaced even while running, but a post already queued keeps its old delay;
    // only later reposts use the new one.
    interval = delayTime;
    if (state != STATE_RUNNING) {
      state = STATE_RUNNING;
      handler.postDelayed(autoScrollRunnable,
          delayTime);
    }
  }

  @Override
  public final boolean dispatchTouchEvent(MotionEvent ev) {
    ViewParent parentView = getParent();
    while (parentView != null) {
      // Only the nearest ViewPager ancestor is asked, on every dispatched event, so drags reach
      // the banner list instead of being taken by that pager.
      if (parentView instanceof ViewPager) {
        // keep the parent ViewPager from intercepting the touch
        parentView
            .requestDisallowInterceptTouchEvent(true);
        break;
      }
      parentView = parentView.getParent();
    }
    return super.dispatchTouchEvent(ev);
  }

  public int getCurrentIndex() {
    // Needs items from setData: with an empty list, the remainder by zero throws
    // ArithmeticException.
    return currentPosition % adapter.items.size();
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    startAutoScroll(this.interval);
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Only STATE_RUNNING switches to STATE_STOP, so a later attach or a change to VISIBLE can
    // start the cycle again.
    if (state == STATE_RUNNING) {
      state = STATE_STOP;
      handler.removeCallbacksAndMessages(null);
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec,
                           int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec,
        heightMeasureSpec);
    int widthSize = getMeasuredWidth();
    int heightSize = getMeasuredHeight();

    // The children are remeasured against this view's measured height, given as an exact parent
    // height; measureChildren applies the padding and each child's own layout params.
    int childHeightSpec = MeasureSpec
        .makeMeasureSpec(heightSize,
            MeasureSpec.EXACTLY);
    measureChildren(widthMeasureSpec, childHeightSpec);

    setMeasuredDimension(widthSize, heightSize);
  }

  @Override
  public final void onVisibilityChanged(
      View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    // visibility belongs to changedView, which may be an ancestor; any value other than VISIBLE
    // stops the timer.
    if (visibility == VISIBLE) {
      startAutoScroll(this.interval);
    } else if (state == STATE_RUNNING) {
      state = STATE_STOP;
      handler.removeCallbacksAndMessages(null);
    }
  }

  public void setOnItemClickListener(
      RecommendItemClickListener listener) {
    adapter.itemClickListener = listener;
  }

  @SuppressWarnings({"unused", "EmptyMethod"})
  public void setOnIndicatorPositionChangedListener(
      RecommendBannerItemMarker listener) {

  }
}
