/*
 * Shows the chapter log of one batch subscription as a paged list. The book and batch ids come
 * from the arguments read in onAttach, which also builds the view model and starts a log pipeline
 * that runs until onDetach. Each created view subscribes to the view model's mBatchLog on the main
 * thread and requests page 0. Every emitted state goes through dispatchState into adapter and
 * status-layout updates, and the retry, toolbar and load-more listeners each receive this
 * fragment.
 */
package com.evbetor.app.ui.accountcenter.record.subscribe

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.helper.StatusLayoutHelper
import com.evbetor.app.injection.ServiceLocator
import com.evbetor.app.ui.accountcenter.record.subscribe.BatchSubscribeLogViewModel.BatchSubscribeState
import com.evbetor.app.util.DateUtils
import com.evbetor.app.widget.NewStatusLayout
import com.elritix.domain.model.BatchLogItem
import com.lanmevia.i18n.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class BatchSubscribeLogFragment : Fragment() {
    private lateinit var toolbar: Toolbar
    private lateinit var statusLayout: NewStatusLayout
    private lateinit var recyclerView: RecyclerView

    private lateinit var stateHelper: StatusLayoutHelper
    private lateinit var adapter: LogAdapter

    private var bookId: Int = 0
    private var batchId: Int = 0

    /**
     * Built lazily, so it captures bookId and batchId when it is first used; onAttach reads the
     * arguments before touching it, otherwise both ids would stay 0.
     */
    private val viewModel by lazy { BatchSubscribeLogViewModel(bookId, batchId, ServiceLocator.provideRepository()) }
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            bookId = it.getInt("book_id")
            batchId = it.getInt("batch_id")
        }
        with(viewModel) {
            val disposable = logSubject.b(
                LOG_THROTTLE_DELAY_MS,
                TimeUnit.MILLISECONDS).
                c(BatchLogMapper(this)).
                doOnNext(BatchLogConsumer(this)).subscribe()
            // The pipeline is handed to the view model instead of the view-scoped disposables, so
            // onDestroyView does not touch it.
            addDisposable(disposable)
        }
    }

    /**
     * Applies one state to the current view; the checks read adapter.data after any append, so
     * they see the whole list and not only the last page.
     */
    private fun dispatchState(state: BatchSubscribeState) {
        when (state) {
            is BatchSubscribeState.EmptyState -> {
                // With nothing loaded yet, the full-screen error with its retry replaces the list;
                // once rows exist, only the load-more footer reports failure and the loaded rows
                // stay.
                if (adapter.data.isEmpty()) {
                    stateHelper.statusLayout.showError()
                } else {
                    adapter.loadMoreFail()
                }
            }
            is BatchSubscribeState.LoadedState -> {
                // Example: a first page of 20 items shows the content and completes load-more; a
                // later page of 0 items keeps the content but ends load-more; a first page of 0
                // items shows the empty view and ends load-more.
                adapter.addData(state.items)
                if (adapter.data.isEmpty()) {
                    stateHelper.statusLayout.showEmpty()
                } else {
                    stateHelper.statusLayout.showContent()
                }

                if (state.items.isEmpty()) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                }
            }
        }
    }

    companion object {
        /**
         * Millisecond value handed to the log pipeline in onAttach, paired there with
         * TimeUnit.MILLISECONDS.
         */
        private const val LOG_THROTTLE_DELAY_MS: Long = 200

        fun newInstance(bookId: Int, batchId: Int): BatchSubscribeLogFragment {
            val fragment = BatchSubscribeLogFragment()
            val bundle = Bundle()
            // These keys must match the ones onAttach reads; a missing key makes getInt return 0.
            bundle.putInt("book_id", bookId)
            bundle.putInt("batch_id", batchId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.batch_subscribe_log_frag, container, false)



    override fun onDetach() {
        super.onDetach()

        // Paired with onAttach, where the log pipeline starts.
        viewModel.compositeDisposable.a()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        statusLayout = view.findViewById(R.id.batch_log_statuslayout)
        recyclerView = view.findViewById(R.id.batch_log_list)

        // Set adapter
        adapter = LogAdapter(requireContext())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        adapter.setEnableLoadMore(true)

        stateHelper = StatusLayoutHelper(statusLayout)
        stateHelper.setOnRetryClickListener(RetryListener(this))
        toolbar.setNavigationOnClickListener (NavigationListener(this))
        adapter.setOnLoadMoreListener(LoadMoreRequestListener(this),recyclerView)

        // Observed on the main thread because dispatchState touches views; this subscription is
        // held in disposables, whose lifetime ends with the view.
        disposables.add(
            viewModel.mBatchLog.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { dispatchState(it) }
                .subscribe()
        )
        // Each new view asks for the first page once it listens.
        viewModel.loadPage(0)
    }

    override fun onDestroyView() {
        // Only the view-scoped subscriptions are handled here; the view model's pipeline is left
        // for onDetach.
        disposables.a()
        super.onDestroyView()
    }

    /**
     * Renders one log row. The time is multiplied by 1000, so it is taken as seconds. The
     * formatted string is cut at index 11: characters 5 to 10 go to the date view and the rest to
     * the time view. It must therefore be at least 11 characters long.
     */
    class LogAdapter(context: Context) : BaseQuickAdapter<BatchLogItem, BaseViewHolder>(R.layout.item_record_detail) {
        override fun convert(holder: BaseViewHolder, item: BatchLogItem) {
            // Set text.
            holder.setText(R.id.item_record_detail_name, item.chapterTitle)
                .setText(R.id.item_record_time_date, DateUtils.formatDatetime(item.time * 1000L).substring(5, 11))
                .setText(R.id.item_record_time_second, DateUtils.formatDatetime(item.time * 1000L).substring(11))
        }
    }
}
