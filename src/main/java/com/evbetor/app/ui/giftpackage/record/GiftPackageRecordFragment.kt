/*
 * Shows the gift package record list, with paging, pull-to-refresh and load-more. onViewCreated
 * starts the view model, requests page 0 and subscribes to its state stream on the main thread.
 * setupResult either replaces or appends the adapter data, depending on whether the refresh
 * spinner is showing. It also stores the page number that load-more sends back to the view model.
 * Empty and error results go to the status layout when no rows exist yet, and to the adapter's
 * load-more footer otherwise.
 */
package com.evbetor.app.ui.giftpackage.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.domain.model.GiftPackageRecordPage
import app.util.ErrorMessages
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.widget.StatusLayoutHelper
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.lanmevia.i18n.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView
import resource.EmptyState
import resource.ErrorState
import resource.Resource
import resource.SuccessState

class GiftPackageRecordFragment : Fragment() {

    companion object {
        fun newInstance(): Fragment = GiftPackageRecordFragment()
    }

    /**
     * Holds the page value from the last successful result, which load-more passes unchanged to
     * load. It starts at 0.
     */
    private var currentPage: Int = 0
    private lateinit var mStateHelper: StatusLayoutHelper
    private val mViewRefresh: ScrollChildSwipeRefreshLayout by bindView(R.id.gift_package_list_refresh)
    private val mViewList: RecyclerView by bindView(R.id.gift_package_list_view)
    private val mViewStatus: NewStatusLayout by bindView(R.id.gift_package_list_status)
    private val mViewToolbar: Toolbar by bindView(R.id.toolbar)
    private val recordAdapter = GiftPackageRecordAdapter()
    /**
     * Created lazily, so each fragment instance gets one view model built on the gift package
     * repository.
     */
    private val mViewModel: GiftPackageRecordViewModel by lazy {
        GiftPackageRecordViewModel(RepositoryProvider.provideGiftPackageRepository())
    }
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.gift_package_list_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing both composites ends the state subscription and the view model's own work when
        // the view goes away.
        mViewModel.disposables.dispose()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewModel.start()
        mViewModel.load(0)

        // hide() exposes the state only as a plain Observable. Results are handled on the main
        // thread because setupResult touches views.
        val genreList = mViewModel.state.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setupResult)
        disposables.add(genreList)

        mViewToolbar.title = getString(R.string.gift_pack_record_title)
        mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mViewToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // An empty list means adapter.data is non-empty-checkable from the first result onward.
        recordAdapter.setNewData(ArrayList())
        mViewRefresh.setScollUpChild(mViewList)
        // Pull-to-refresh reloads page 0. setupResult then sees isRefreshing as true and replaces
        // the rows instead of appending.
        mViewRefresh.setOnRefreshListener { mViewModel.load(0) }
        mViewList.adapter = recordAdapter
        mViewList.layoutManager = LinearLayoutManager(context)
        mViewList.addItemDecoration(GiftPackageRecordItemDecoration())
        // Load-more requests whatever page the last success stored.
        recordAdapter.setOnLoadMoreListener({ mViewModel.load(currentPage) }, mViewList)

        mStateHelper = StatusLayoutHelper(mViewStatus).apply {
            setRetryListener(View.OnClickListener { mViewModel.load(0) })
        }
    }

    private fun setupResult(resource: Resource<GiftPackageRecordPage>) {
        when (resource.state) {
            SuccessState -> {
                resource.data?.let {
                    // During pull-to-refresh the page replaces the list. The first load and
                    // load-more both append; on the first load this fills the empty list.
                    if (mViewRefresh.isRefreshing) {
                        recordAdapter.setNewData(it.items)
                    } else {
                        recordAdapter.addData(it.items)
                    }
                    currentPage = it.page
                }
                recordAdapter.loadMoreComplete()
                mStateHelper.showContent()
            }
            EmptyState -> {
                // No rows shows the empty view. Existing rows mean there are no further pages, so
                // load-more is ended.
                if (recordAdapter.data.isNullOrEmpty()) {
                    mStateHelper.showEmpty()
                } else {
                    recordAdapter.loadMoreEnd()
                }
            }
            is ErrorState -> {
                val errorMsg = ErrorMessages.getMessage(requireContext(), resource.state.code, resource.state.message)
                // The first error replaces the screen with the error view. A failed load-more
                // keeps the rows, marks the footer as failed and shows a toast.
                if (recordAdapter.data.isNullOrEmpty()) {
                    mStateHelper.showError()
                    mStateHelper.setErrorMessage(errorMsg)
                } else {
                    recordAdapter.loadMoreFail()
                    CommonUtils.showToast(requireContext(), errorMsg)
                }
            }
        }
        // The spinner is stopped after every result. This has to come after the isRefreshing check
        // above, because that check decides between replacing and appending.
        mViewRefresh.setRefreshing(false)
    }

}
