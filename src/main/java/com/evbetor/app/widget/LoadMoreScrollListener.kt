/*
 * Calls loadMore() when the last visible position comes within visibleThreshold of the adapter's
 * item count, then blocks further calls until the item count changes. onScrolled reads the last
 * visible position in a way that suits each layout manager type. The loading flag starts true with
 * a stored count of 0, so no load can start until the count first differs from 0, and an empty
 * list never triggers one.
 */
package com.evbetor.app.widget

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class LoadMoreScrollListener(
    private val layoutManager: RecyclerView.LayoutManager,
) : RecyclerView.OnScrollListener() {

    private var visibleThreshold = 5
    private var previousTotalItemCount = 0
    private var loading = true

    /**
     * Staggered grids multiply the threshold by the span count, so 2 spans
     * give 10. Grids keep 5.
     */
    init {
        if (layoutManager is StaggeredGridLayoutManager) {
            visibleThreshold *= layoutManager.spanCount
        } else if (layoutManager is GridLayoutManager) {
            visibleThreshold = 5
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        var lastVisibleItemPosition = 0

        if (layoutManager is StaggeredGridLayoutManager) {
            val spanCount = layoutManager.spanCount
            // Each span reports its own last visible position, and the loop keeps the largest, so
            // spans at 7 and 9 give 9.
            val into = IntArray(spanCount)
            layoutManager.findLastVisibleItemPositions(into)
            for (i in 0 until spanCount) {
                if (i == 0) {
                    lastVisibleItemPosition = into[i]
                } else if (into[i] > lastVisibleItemPosition) {
                    lastVisibleItemPosition = into[i]
                }
            }
        } else if (layoutManager is GridLayoutManager) {
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        } else if (layoutManager is LinearLayoutManager) {
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        }

        val totalItemCount = layoutManager.itemCount

        // A changed item count means the previous load has finished
        if (loading) {
            // A changed count clears the flag even when items were removed, not only when they
            // were added.
            if (totalItemCount != previousTotalItemCount) {
                loading = false
                previousTotalItemCount = totalItemCount
            }
        }
        // With a threshold of 5 and 20 items, a last position of 15 gives 20 > 20, which is false,
        // while 16 gives 21 > 20 and starts a load.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            // Close to the end of the list
            loading = true
            loadMore()
        }
    }

    abstract fun loadMore()
}
