// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served here): the load-more
// row of BaseQuickAdapter. Holds the row's status (waiting, loading, failed, end) and shows the
// matching part of the row's view.
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndMoreGone() {
        return mLoadMoreEndGone;
    }

    /** Shows the part of the row that fits the current status. */
    public void convert(BaseViewHolder holder) {
        View loading = getLoadingView(holder.itemView);
        View fail = getLoadFailView(holder.itemView);
        View end = getLoadEndView(holder.itemView);
        loading.setVisibility(mLoadMoreStatus == STATUS_LOADING ? View.VISIBLE : View.GONE);
        fail.setVisibility(mLoadMoreStatus == STATUS_FAIL ? View.VISIBLE : View.GONE);
        end.setVisibility(mLoadMoreStatus == STATUS_END && !mLoadMoreEndGone ? View.VISIBLE : View.GONE);
    }

    /** Makes the row's view; it holds the loading, failed and end parts. */
    public abstract View createView(ViewGroup parent);

    protected abstract View getLoadingView(View row);

    protected abstract View getLoadFailView(View row);

    protected abstract View getLoadEndView(View row);
}
