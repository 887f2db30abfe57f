/*
 * Shows the user's messages as a paged list fed by MessageViewModel, with pull-to-refresh,
 * load-more and a status layout for loading, empty and error states. The first page is requested
 * in onAttach. onViewCreated subscribes to mMessageList and sends every Resource to setupList,
 * which picks the status to show and either replaces or appends adapter data. Page offsets are the
 * adapter's current item count. Subscriptions are cleared in onDestroyView, and the
 * viewCreatedBefore flag separates the first view from recreated ones.
 */
package com.lanmevia.i18n.app.ui.message

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import model.MessageItem
import resource.Resource
import com.evbetor.app.domain.ComponentResourceState
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.getErrorMessage
import com.evbetor.app.widget.StatusLayoutHelper
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.lanmevia.i18n.app.R
import com.evbetor.app.util.CommonUtils
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView

class MessageFragment : Fragment() {
    private val mViewRefresh by bindView<ScrollChildSwipeRefreshLayout>(R.id.message_list_refresh)
    private val mViewList by bindView<RecyclerView>(R.id.message_list_view)
    private val mViewStatus by bindView<NewStatusLayout>(R.id.message_list_status)
    private val mViewToolbar by bindView<Toolbar>(R.id.toolbar)

    private lateinit var stateHelper: StatusLayoutHelper

    /**
     * Built lazily because requireContext() throws before the fragment is attached; it is first
     * touched once the view exists.
     */
    private val mAdapter by lazy { MessageListAdapter(requireContext()) }
    private val mViewModel by lazy { MessageViewModel(RepositoryProvider.provideUserRepository()) }
    private val compositeDisposable = CompositeDisposable()
    /**
     * Lives on the fragment instance rather than the view, so it stays true across view
     * recreations. This lets it tell the first onViewCreated, which follows the request made in
     * onAttach, from later ones.
     */
    private var viewCreatedBefore = false

    private fun setupList(resource: Resource<MutableList<MessageItem>>) {
        // Binding the state in the when subject lets the error branch read code and desc through a
        // smart cast.
        when (val state = resource.state) {
            is ComponentResourceState.ResourceError -> {
                // With items on screen, the error is only a toast and the list stays visible; the
                // full error view appears only when the list is empty.
                if (mAdapter.data.size == 0) {
                    stateHelper.showError()
                } else {
                    stateHelper.showContent()
                }

                val error = requireContext().getErrorMessage(state.code, state.desc)
                // the toast helper accepts a null context
                CommonUtils.showToast(context, error)

                mAdapter.loadMoreFail()
                mViewRefresh.isRefreshing = false
            }
            ComponentResourceState.ResourceSuccess -> {
                val data = resource.data

                if (data != null) {
                    mAdapter.loadMoreComplete()

                    // An empty page after earlier items ends load-more, while an empty first page
                    // shows the empty state. For example, with 15 items shown and a next page that
                    // returns none, the 15 stay and paging stops.
                    if (data.isEmpty()) {
                        if (mAdapter.data.size == 0) {
                            stateHelper.showEmpty()
                        } else {
                            stateHelper.showContent()
                            mAdapter.loadMoreEnd()
                        }
                    } else {
                        stateHelper.showContent()
                        // A running pull-to-refresh means this page is the new start of the list,
                        // so it replaces the data; any other page is appended.
                        if (mViewRefresh.isRefreshing) {
                            mAdapter.setNewData(data)
                        } else {
                            mAdapter.addData(data)
                        }
                    }
                    mViewRefresh.isRefreshing = false
                }
            }
            ComponentResourceState.ResourceLoading -> {
                stateHelper.showLoading()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        mViewModel.loadMessageList(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.message_list_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Both the view model's and the fragment's subscriptions are cleared, since each new view
        // subscribes again in onViewCreated. clear() leaves both containers reusable for that.
        mViewModel.subscriptions.clear()
        compositeDisposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        compositeDisposable.add(
            mViewModel.mMessageList
                .hide()
                .subscribe(this::setupList)
        )

        // The layout's notifications list and header (NotificationFragment's) stay out: the message list takes the page.
        view.findViewById<View>(R.id.message_list_state).visibility = View.GONE
        view.findViewById<View>(R.id.header_root).visibility = View.GONE

        // setup toolbar
        mViewToolbar.title = getString(R.string.message_toolbar_title)
        mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mViewToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        mAdapter.setNewData(mutableListOf())

        mViewRefresh.setScollUpChild(mViewList)
        mViewRefresh.setOnRefreshListener { mViewModel.refresh() }

        // Stable ids let RecyclerView match item views to items by id when the data changes.
        mAdapter.setHasStableIds(true)
        mViewList.adapter = mAdapter
        mViewList.layoutManager = LinearLayoutManager(context)
        // With 30 messages held, the next request is loadMessageList(30).
        mAdapter.setOnLoadMoreListener(
            { mViewModel.loadMessageList(mAdapter.data.size) },
            mViewList
        )

        // setup status layout
        stateHelper = StatusLayoutHelper(mViewStatus).apply {
            // Retry restarts paging from offset 0.
            setRetryListener { mViewModel.loadMessageList(0) }
        }

        // A recreated view starts from an empty list, so the first page is requested again.
        if (viewCreatedBefore) {
            mViewModel.loadMessageList(0)
        }
        viewCreatedBefore = true
    }

    companion object Factory {
        fun create(): Fragment {
            return MessageFragment()
        }
    }
}
