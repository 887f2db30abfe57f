// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served here): the default
// load-more row, built in code: a spinner with "Loading…", a "tap to retry" line and a "no more"
// line, one shown at a time.
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleLoadMoreView extends LoadMoreView {
    private static final int TAG_LOADING = 1;
    private static final int TAG_FAIL = 2;
    private static final int TAG_END = 3;

    /**
     * The library's default row is inflated from its own layout resource, with its texts from its
     * string resources; this stub builds the same three parts in code with fixed English labels.
     */
    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        int height = dp(context, 40);
        FrameLayout row = new FrameLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        LinearLayout loading = new LinearLayout(context);
        loading.setOrientation(LinearLayout.HORIZONTAL);
        loading.setGravity(Gravity.CENTER);
        ProgressBar progress = new ProgressBar(context);
        int size = dp(context, 20);
        loading.addView(progress, new LinearLayout.LayoutParams(size, size));
        TextView loadingText = text(context, "Loading…");
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(context, 8);
        loading.addView(loadingText, textParams);
        loading.setTag(TAG_LOADING);
        row.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView fail = text(context, "Failed to load, tap to retry");
        fail.setTag(TAG_FAIL);
        row.addView(fail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView end = text(context, "No more");
        end.setTag(TAG_END);
        row.addView(end, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return row;
    }

    @Override
    protected View getLoadingView(View row) {
        return row.findViewWithTag(TAG_LOADING);
    }

    @Override
    protected View getLoadFailView(View row) {
        return row.findViewWithTag(TAG_FAIL);
    }

    @Override
    protected View getLoadEndView(View row) {
        return row.findViewWithTag(TAG_END);
    }

    private static TextView text(Context context, String value) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setText(value);
        return view;
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
