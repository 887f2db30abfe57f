/*
 * Shows a user's reward records as a paged list with load-more, empty, error and retry states.
 * onAttach builds a RecordViewModel. onViewCreated wires the adapter's load-more to the view model
 * and subscribes two handlers, each given this fragment, to the view model's record and loading
 * subjects. It then asks for page 0. Load-more asks for nowPage + 1, and retry asks for nowPage
 * again. onDestroyView drops the binding, stops the subscriptions and clears the view model.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.reward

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
import com.lanmevia.i18n.app.ui.accountcenter.record.RecordViewModel

import io.reactivex.disposables.CompositeDisposable

import app.binding.RecordListBinding

import io.reactivex.android.schedulers.AndroidSchedulers

class RewardFragment : Fragment() {
    lateinit var mViewModel: RecordViewModel
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: RecordListBinding? = null
    /**
     * Cleared rather than disposed, so it can take the next view's subscriptions.
     */
    private val disposables = CompositeDisposable()
    val adapter = RewardAdapter()
    lateinit var stateHelper: StatusLayoutHelper
    val mStateHelper get() = stateHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel = RecordViewModel(RepositoryProvider.provideCoreDataStore())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = RecordListBinding.bind(inflater.inflate(R.layout.record_frag, container, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
        disposables.clear()

        mViewModel.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recordList.layoutManager = LinearLayoutManager(context)
        // The adapter is a field and outlives the view; null gives it a new empty list, so rows
        // from an earlier view are not shown again.
        adapter.setNewData(null)
        binding!!.recordList.adapter = adapter
        adapter.bindToRecyclerView(binding!!.recordList)
        adapter.disableLoadMoreIfNotFullPage()
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener({ mViewModel.requestRewardData(mViewModel.nowPage + 1) }, binding!!.recordList)

        // Each page's rows are appended; each page state updates the load-more footer and the
        // state layout.
        disposables.add(
            mViewModel.rewardSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RewardRecordsHandler(this))
        )
        disposables.add(
            mViewModel.loadingSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RewardStatusHandler(this))
        )

        // The handlers reach this through mStateHelper. Results are posted to the main thread, so
        // they are delivered only after this assignment.
        stateHelper = StatusLayoutHelper(binding!!.recordStatus).apply {
            setEmptyImageAndDesc(R.drawable.img_list_empty_order, getString(R.string.state_order_list_empty))
            setRetryListener {
                mViewModel.requestRewardData(mViewModel.nowPage)
            }
        }
        // The first page is asked for once its results are subscribed to (the subjects don't replay).
        mViewModel.requestRewardData(0)
    }
}
