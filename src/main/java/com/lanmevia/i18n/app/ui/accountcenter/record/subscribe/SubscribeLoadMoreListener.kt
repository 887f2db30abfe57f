/*
 * Answers a load-more request by asking the fragment's view model for the next page, with the rows
 * already loaded as the offset; type picks which fragment it casts to.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter

class SubscribeLoadMoreListener(private val fragment: Fragment, private val type: Int) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        when (type) {
            LOAD_MORE_COST_CHAPTER -> {
                val chapterSubscribeFragment = fragment as ChapterSubscribeFragment
                with(chapterSubscribeFragment) {
                    // Header rows are left out, so the offset counts records only; with 20 records
                    // loaded, the request starts at 20.
                    viewModel.requestChapterSubscribeData(adapter.nonHeaderItems.size, bookId)
                }
            }
            LOAD_MORE_BATCH_SUBSCRIBE_LOG -> {
                val batchFragment = fragment as BatchSubscribeLogFragment
                with(batchFragment) {
                    viewModel.pageSubject.onNext(mAdapter.data.size)
                }
            }
            else -> {
                // Any type other than 0 or 1 lands here.
                val subscribeRecordFragment = fragment as SubscribeRecordFragment
                with(subscribeRecordFragment) {
                    viewModel.requestCostBook(adapter.data.size)
                }
            }
        }
    }

    companion object {
        private const val LOAD_MORE_COST_CHAPTER = 1
        private const val LOAD_MORE_BATCH_SUBSCRIBE_LOG = 0
    }
}
