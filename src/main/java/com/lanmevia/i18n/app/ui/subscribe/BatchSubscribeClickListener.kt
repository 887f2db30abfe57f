/*
 * Handles clicks on a batch subscribe fragment, with the type fixed at construction choosing the
 * action. Type 0 either opens the payment screen for a result when payRequired is set, or shows a
 * loading dialog and sends one batch subscribe request for the selected item's chapter count,
 * taken from the view model's available ids. Success first runs CacheClearAction on the raw
 * request and then DispatchingAction. Failure reaches the view model's errorSubject as a code and
 * description pair. Any other type dismisses the fragment, and both branches report the click to
 * the Sensors analytics helper.
 */
package com.lanmevia.i18n.app.ui.subscribe

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.common.transform.CompletableErrorTransform
import com.elritix.data.CacheClearAction
import com.elritix.data.DispatchingAction
import com.elritix.data.network.request.ChapterBatchModel
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.payment.PaymentActivity
import com.evbetor.app.widget.LoadingDialog
import com.evbetor.app.ui.subscribe.BatchSubscribeFragment

class BatchSubscribeClickListener(
    private val fragment: BatchSubscribeFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.run {
            when (type) {
                0 -> {
                    if (payRequired) {
                        // The payment screen gets the book id as a string plus "reader", and its
                        // result comes back tagged with request code 100.
                        startActivityForResult(
                            PaymentActivity.start(
                                requireContext(),
                                false,
                                bookId.toString(),
                                "reader"
                            ), 100
                        )
                    } else {
                        // When getItem yields null for selectedPosition, no dialog is shown and no
                        // request is sent, though the click is still tracked.
                        adapter.getItem(adapter.selectedPosition)?.let { item ->
                            progressDialog?.dismiss()
                            progressDialog =
                                LoadingDialog(requireContext()).apply {
                                    message = getString(R.string.loading_text_batch_subscribe)
                                }
                            progressDialog?.setCanceledOnTouchOutside(false)
                            progressDialog?.show()

                            // Buys the first item.count available chapters in one batch.
                            val subscribeViewModel = viewModel
                            // The item's count selects a prefix of the ids: for ids [4, 5, 6, 7]
                            // and count 2 it sends [4, 5]. Without a current value the list is
                            // empty, and any count above the list size throws.
                            val ids = subscribeViewModel.availableIds.value.orEmpty()
                                .subList(0, item.count).toIntArray()
                            val repository = subscribeViewModel.repository
                            val subscribeBookId = subscribeViewModel.bookId
                            // ignoreElement drops the response body. CacheClearAction is attached
                            // before CompletableErrorTransform, so it runs ahead of
                            // DispatchingAction.
                            val request = repository.store.remote.api
                                .batchSubscribe(ChapterBatchModel(subscribeBookId, ids, true, 1))
                                .ignoreElement()
                                .doOnComplete(CacheClearAction(repository, subscribeBookId, ids))
                            subscribeViewModel.addDisposable(
                                CompletableErrorTransform.transform(request)
                                    .doOnComplete(DispatchingAction(subscribeViewModel, ids, 2))
                                    .doOnError(
                                        Function1Adapter(
                                            11,
                                            SubscribeViewModelSubscribeChaptersDisposable2(subscribeViewModel)
                                        )
                                    )
                                    .subscribe()
                            )
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                else -> {
                    dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
        }
    }
}
