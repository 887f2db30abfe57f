/*
 * Lists the subscribe records of one batch of one book, page by page. onAttach reads book_id and
 * batch_id, creates the view model and starts a pipeline. The pipeline turns each page number on
 * pageSubject into a repository load and publishes a success or failure result on resultSubject.
 * Each view subscribes to resultSubject, appends rows, and switches the empty, error and content
 * states and the load-more footer; it then pushes page 0, and retry pushes the current page again.
 * The view model owns the pipeline, which is cleared in onDetach, while view subscriptions are
 * cleared in onDestroyView.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.widget.StatusLayoutHelper
import com.lanmevia.i18n.app.R

import app.model.BatchSubscribeDetail

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import app.binding.BatchLogBinding

import io.reactivex.android.schedulers.AndroidSchedulers

class BatchSubscribeLogFragment : Fragment() {

    /**
     * Lazy, so the ids are read at first access, and that access must come after onAttach has
     * copied them from the arguments.
     */
    private val mViewModel by lazy {
        BatchSubscribeLogViewModel(
            bookId,
            batchId,
            RepositoryProvider.provideCoreDataStore()
        )
    }
    private lateinit var mStateHelper: StatusLayoutHelper
    /**
     * Stays 0 when the arguments are missing or lack the key.
     */
    private var bookId = 0
    private var batchId = 0
    private var binding: BatchLogBinding? = null
    private val disposables = CompositeDisposable()
    lateinit var mAdapter: TypedRecordAdapter
    val viewModel get() = mViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            bookId = it.getInt("book_id")
            batchId = it.getInt("batch_id")
        }
        // This first access builds the view model with the ids just read.
        val model = mViewModel
        // Each requested page is loaded from the repository and its result is published
        model.addDisposable(
            model.pageSubject.throttleFirst(200L, TimeUnit.MILLISECONDS)
                .doOnNext { page -> model.page = page }
                .switchMapSingle { page: Int ->
                    model.repository.listBatchSubscribeDetail(model.bookId, model.batchId, page)
                        .map<SubscribeRecordBase> { result: List<BatchSubscribeDetail> -> SuccessResult(result) }
                        .onErrorReturnItem(SubscribeRecordDefault.INSTANCE)
                }
                .doOnNext { result -> model.resultSubject.onNext(result) }
                .subscribe()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BatchLogBinding.bind(inflater.inflate(R.layout.batch_subscribe_log_frag, container, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Paired with onAttach, where the pipeline was added to the view model.
        mViewModel.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Made anew for each view, so every view starts with no rows.
        mAdapter = TypedRecordAdapter(R.layout.item_record_detail, 0)

        binding!!.batchLogList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.batchLogList.adapter = mAdapter
        mAdapter.setEnableLoadMore(true)

        mStateHelper = StatusLayoutHelper(binding!!.batchLogStatus).apply {
            setEmptyImageAndDesc(R.drawable.img_list_empty_order, getString(R.string.state_order_list_empty))
            setRetryListener {
                mViewModel.pageSubject.onNext(mViewModel.page)
            }
        }

        binding!!.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Each load-more asks for the rows after the ones already listed.
        mAdapter.setOnLoadMoreListener(SubscribeLoadMoreListener(this, 0), binding!!.batchLogList)

        val resultSubscribe = mViewModel.resultSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                when (it) {
                    is SuccessResult -> {
                        val result = it.data
                        // Rows are appended, and the empty check then looks at the whole list, so
                        // only an empty first load shows the empty state.
                        mAdapter.addData(result)
                        if (mAdapter.data.isEmpty()) {
                            mStateHelper.showEmpty()
                        } else {
                            mStateHelper.showContent()
                        }
                        // An empty page means there is nothing more to load, so the footer stops
                        // asking.
                        if (result.isEmpty()) {
                            mAdapter.loadMoreEnd()
                        } else {
                            mAdapter.loadMoreComplete()
                        }
                    }
                    is SubscribeRecordDefault -> {
                        // With no rows yet, the full error view with its retry is shown; otherwise
                        // only the footer reports the failure.
                        if (mAdapter.data.isEmpty()) {
                            mStateHelper.showError()
                        } else {
                            mAdapter.loadMoreFail()
                        }
                    }
                }
            }
                .subscribe()

        disposables.add(resultSubscribe)
        // Each new view asks for page 0 once it listens (the subjects don't replay).
        mViewModel.pageSubject.onNext(0)
    }
}
