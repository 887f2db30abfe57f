package com.evbetor.app.ui.subscribe

import android.view.View
import app.model.BatchSubscribeItem
import app.model.ObserverCount
import h.j.a.c.e.l.x.DateUtils2
import io.reactivex.functions.Consumer

/** A failed request: the progress gives way to the idle pane, and the server's message shows. */
internal class MessageObserver(private val fragment: BatchSubscribeFragment) : Consumer<Pair<Int, String>> {
    override fun accept(error: Pair<Int, String>) {
        with(fragment) {
            progressDialog?.dismiss()
            loadingView.visibility = View.GONE
            idleView.visibility = View.VISIBLE
            subscribeView.isEnabled = true
            DateUtils2.showToast(requireContext(), error.second)
        }
    }
}

/**
 * What the chosen batch costs: its chapters still to buy, their price and the balance. A balance
 * below the price makes the submit button open the payment screen instead of buying.
 */
internal class BatchDetailObserver(private val fragment: BatchSubscribeFragment) : Consumer<ObserverCount> {
    override fun accept(detail: ObserverCount) {
        with(fragment) {
            chapterView.text = detail.count.toString()
            priceView.text = detail.price.toString()
            balanceView.text = detail.balance.toString()
            payRequired = detail.balance < detail.price
            statusView.visibility = View.GONE
            subscribeView.isEnabled = detail.count > 0
        }
    }
}

/** Once the chapter list has arrived, a batch larger than it is reported as too many chapters. */
internal class AvailableChaptersObserver(private val fragment: BatchSubscribeFragment) : Consumer<List<Int>> {
    override fun accept(ids: List<Int>) {
        fragment.insufficientQuantity = true
    }
}

/** The batch sizes on offer fill the grid; the idle pane asks for a choice. */
internal class BatchCountObserver(private val fragment: BatchSubscribeFragment) : Consumer<List<BatchSubscribeItem>> {
    override fun accept(items: List<BatchSubscribeItem>) {
        with(fragment) {
            adapter.setNewData(items)
            loadingView.visibility = View.GONE
            idleView.visibility = View.VISIBLE
        }
    }
}

/** The chapters were bought: the progress dialog and the sheet close. */
internal class SubscribeResultObserver(private val fragment: BatchSubscribeFragment) : Consumer<IntArray> {
    override fun accept(ids: IntArray) {
        fragment.progressDialog?.dismiss()
        fragment.dismiss()
    }
}
