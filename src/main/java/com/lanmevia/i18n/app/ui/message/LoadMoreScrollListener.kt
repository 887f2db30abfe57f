package com.lanmevia.i18n.app.ui.message

import androidx.recyclerview.widget.RecyclerView
import com.evbetor.app.widget.AbstractBannerLayoutHelper

/**
 * Scroll listener of a paged list: [loadMore] asks for the next page once the end of the list
 * comes near.
 */
abstract class LoadMoreScrollListener(layoutManager: RecyclerView.LayoutManager) :
    AbstractBannerLayoutHelper(layoutManager) {

    abstract override fun loadMore()
}
