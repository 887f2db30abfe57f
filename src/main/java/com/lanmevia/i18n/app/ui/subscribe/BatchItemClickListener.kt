package com.lanmevia.i18n.app.ui.subscribe

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class BatchItemClickListener(private val fragment: BatchSubscribeFragment): OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Tapping the already selected item does nothing; only a new position calls selectItem.
        if (fragment.mAdapter.selectedPosition != position) {
            fragment.selectItem(position)
        }
    }
}
