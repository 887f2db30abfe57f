package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import android.view.View
import androidx.core.os.bundleOf
import app.model.CostDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Row taps of the chapter purchase records: a batch purchase (more than one chapter) opens its log
 * over the whole screen, and Back returns to the list; single chapters and headers open nothing.
 * [type] 0 is the records list, the one that uses it.
 */
class ChapterSubscribeItemClickListener(private val fragment: ChapterSubscribeFragment, type: Int) :
    OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val record = fragment.adapter.data[position]
        val detail = record.t as? CostDetail ?: return
        if (record.isHeader || detail.costNum <= 1) return
        val log = BatchSubscribeLogFragment()
        log.arguments = bundleOf("book_id" to detail.bookId, "batch_id" to detail.id)
        fragment.parentFragmentManager.beginTransaction()
            .add(android.R.id.content, log)
            .addToBackStack(null)
            .commit()
    }
}
