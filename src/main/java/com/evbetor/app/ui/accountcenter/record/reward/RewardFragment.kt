/*
 * Shows a paged list of rewards. onAttach creates a RecordViewModel and requests offset 0 before
 * any view exists. onViewCreated binds RewardAdapter, appends each emitted page or ends load-more
 * when a page is empty, and passes page status to a StatusLayoutHelper. Each load-more asks for
 * the next page at an offset equal to the count of non-header rows. Tapping the error view
 * releases the view model's subscriptions and reloads from 0.
 */
package com.evbetor.app.ui.accountcenter.record.reward

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.ui.accountcenter.record.RecordViewModel
import com.evbetor.app.widget.StatusLayoutHelper
import com.lanmevia.i18n.app.R
import kotlinx.android.synthetic.main.record_frag.*
import w0.c.c0.a
import w0.c.c0.c

class RewardFragment : Fragment() {

    private val mViewList: RecyclerView by c.a(this, R.id.record_list)

    private val disposables = a()

    private lateinit var mViewModel: RecordViewModel

    private lateinit var mStateHelper: StatusLayoutHelper

    /**
     * Created once per fragment, so its data outlives onDestroyView.
     */
    private val adapter = RewardAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel =
            RecordViewModel(RepositoryProvider.recordRepository())
        mViewModel.loadRewards(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.record_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.a()
        // Releases both the fragment's subscriptions and the view model's.
        mViewModel.disposables.a()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        record_list.layoutManager = LinearLayoutManager(context)
        record_list.adapter = adapter

        // The adapter is bound to the list before load-more is configured.
        adapter.bindToRecyclerView(record_list)
        adapter.disableLoadMoreIfNotFullPage()
        adapter.setEnableLoadMore(true)
        setupLoadMore()

        // An empty page means nothing is left, so load-more ends. Otherwise the rows are appended
        // and the loading indicator is reset for the next page.
        val rewardSubscribe = mViewModel.mRewardSubject.a().c { records ->
            if (records.isEmpty()) {
                adapter.loadMoreEnd()
            } else {
                adapter.addData(records)
                adapter.loadMoreComplete()
            }
        }
        disposables.c(rewardSubscribe)

        // Status changes go to mStateHelper, which is assigned just below.
        val errorSubscribe = mViewModel.getPageStatus()
            .a(w0.c.b0.c.a.a())
            .c { status -> mStateHelper.onPageStatusChange(status) }
        disposables.c(errorSubscribe)

        mStateHelper = StatusLayoutHelper(record_status)
        mStateHelper.setOnErrorClickListener(View.OnClickListener {
            mStateHelper.statusLayout.showLoading()
            // The view model's subscriptions are released before the reload from 0.
            mViewModel.disposables.a()
            mViewModel.loadRewards(0)
        })
    }

    private fun setupLoadMore() {
        adapter.setOnLoadMoreListener({
            // The offset is the count of non-header rows, so with 20 rewards loaded the next
            // request starts at 20.
            mViewModel.loadRewards(adapter.getRecords().size)
        }, mViewList)
    }

    fun getAdapter(): RewardAdapter {
        return adapter
    }

    fun getViewModel(): RecordViewModel {
        return mViewModel
    }
}
