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
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver

import app.binding.RecordListBinding

import pi.c_2

class RewardFragment : Fragment() {
    lateinit var mViewModel: RecordViewModel
    private var binding: RecordListBinding? = null
    private val disposables = CompositeDisposable()
    private val adapter = RewardAdapter()
    private lateinit var stateHelper: StatusLayoutHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel = RecordViewModel(RepositoryProvider.provideCoreDataStore())

        mViewModel.requestRewardData(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is set here and cleared in onDestroyView; every binding!! below relies on
        // being inside that span.
        binding = RecordListBinding.bind(inflater.inflate(R.layout.record_frag, container, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
        // Observers are tied to this view.
        disposables.e()

        // The view model is built in onAttach.
        mViewModel.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recordList.layoutManager = LinearLayoutManager(context)
        binding!!.recordList.adapter = adapter
        // disableLoadMoreIfNotFullPage reads the bound RecyclerView, so the adapter must be bound
        // first.
        adapter.bindToRecyclerView(binding!!.recordList)
        adapter.disableLoadMoreIfNotFullPage()
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener({ mViewModel.requestRewardData(mViewModel.nowPage + 1) }, binding!!.recordList)

        val records = LambdaObserver<Any>(
            { recordsCallback ->
                when (recordsCallback) {
                    is RecordSuccessCallback -> {
                        // An empty first page means there are no records at all; an empty later
                        // page means the list has ended.
                        if (recordsCallback.records.isEmpty()) {
                            if (recordsCallback.page == 1) {
                                stateHelper.showEmpty()
                            } else {
                                adapter.loadMoreEnd(true)
                            }
                        } else {
                            stateHelper.showContent()
                            // Page 1 replaces the list; later pages are appended and close the
                            // load-more footer.
                            if (recordsCallback.page == 1) {
                                adapter.setNewData(recordsCallback.records)
                            } else {
                                adapter.addData(recordsCallback.records)
                                adapter.loadMoreComplete()
                            }
                        }
                    }
                    is RecordErrorCallback -> {
                        // A failed first page swaps in the error layout; a failed later page only
                        // fails the footer so the loaded rows stay.
                        if (recordsCallback.page == 1) {
                            stateHelper.showError()
                        } else {
                            adapter.loadMoreFail()
                        }
                    }
                }
            },
            Functions.e,
            Functions.c,
            Functions.d,
        )
        mViewModel.chapterSubscribeSubject
            .hide()
            .b(c_2.a())
            .subscribe(records)
        disposables.b(records)

        val status = LambdaObserver<Boolean>(
            { loading ->
                if (loading) {
                    stateHelper.showLayout()
                }
            },
            Functions.e,
            Functions.c,
            Functions.d,
        )
        mViewModel.loadingSubject
            .hide()
            .b(c_2.a())
            .subscribe(status)
        disposables.b(status)

        stateHelper = StatusLayoutHelper(binding!!.recordStatus).apply {
            setEmptyImageAndDesc(R.drawable.img_list_empty_order, getString(R.string.state_order_list_empty))
            // Retry asks again for nowPage, not the next page, so a failed page is fetched again.
            setRetryListener {
                mViewModel.requestRewardData(mViewModel.nowPage)
            }
        }
    }
}
