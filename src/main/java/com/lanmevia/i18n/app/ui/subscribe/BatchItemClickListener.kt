package com.lanmevia.i18n.app.ui.subscribe

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.ui.subscribe.BatchSubscribeFragment

class BatchItemClickListener(private val fragment: BatchSubscribeFragment): OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Tapping the already selected item does nothing; only a new position calls subscribeItem.
        if (fragment.adapter.selectedPosition != position) {
            fragment.subscribeItem(position)
        }
    }
}
