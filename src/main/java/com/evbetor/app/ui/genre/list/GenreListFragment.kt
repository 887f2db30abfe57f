/*
 * Shows a paged list of books for one genre, with pull-to-refresh, load-more and a status layout
 * for the loading, error and empty states. newInstance puts the arguments in a Bundle, onAttach
 * reads them back, and the lazily built view model uses them when onViewCreated first touches it.
 * Every page request goes through the view model, whose BehaviorSubject feeds each result into
 * setupGenreList. The value of isLoading decides whether a result replaces the list or is appended
 * to it. onDestroyView clears both disposable sets so no result reaches a destroyed view.
 */
package com.evbetor.app.ui.genre.list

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
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.ResourceState
import com.evbetor.app.injection.ServiceLocator
import com.evbetor.app.ui.bookdetail.BookDetailActivity
import com.evbetor.app.util.StatusLayoutHelper
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.elritix.domain.model.Pagination
import com.elritix.domain.model.SearchBook
import com.lanmevia.i18n.app.R
import h.j.a.c.e.l.x.c
import io.reactivex.disposables.CompositeDisposable

class GenreListFragment : Fragment() {
    companion object {
        /**
         * section is stored as a string but parsed with toInt when the view model is built, so it
         * must be null or numeric.
         */
        fun newInstance(id: Int, classId: String, title: String, section: String?): Fragment {
            return GenreListFragment().apply {
                arguments = Bundle().apply {
                    putInt("id", id)
                    putString("title", title)
                    putString("class_id", classId)
                    putString("section", section)
                }
            }
        }
    }

    private var genreId = 0
    private lateinit var mTitle: String
    private lateinit var mClassId: String
    private var section: String? = null

    private val mViewRefresh by lazy<ScrollChildSwipeRefreshLayout> {
        requireView().findViewById(
            R.id.genre_list_refresh
        )
    }
    private val mViewList by lazy<RecyclerView> { requireView().findViewById(R.id.genre_list_view) }
    private val mViewStatus by lazy<NewStatusLayout> { requireView().findViewById(R.id.genre_list_status) }
    private val mViewToolbar by lazy<Toolbar> { requireView().findViewById(R.id.toolbar) }

    /**
     * Built on first access in onViewCreated, after onAttach has set mClassId; touching it earlier
     * would throw on the unset lateinit field.
     */
    private val mViewModel: GenreListViewModel by lazy {
        GenreListViewModel(
            ServiceLocator.repository(),
            mClassId,
            genreId,
            section?.toInt()
        )
    }

    private val disposables = CompositeDisposable()

    private val adapter = GenreListAdapter()
    private lateinit var mStateHelper: StatusLayoutHelper

    /**
     * If arguments is null, mTitle and mClassId stay unset and later reads of them throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.apply {
            genreId = getInt("id", 0)
            mTitle = getString("title", "")
            mClassId = getString("class_id", "")
            section = getString("section")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.genre_list_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose keeps both sets usable if the view is created again while the
        // fragment and its view model live on.
        mViewModel.disposables.clear()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because mGenreList is a BehaviorSubject, a result emitted before the subscribe below is
        // still replayed to it.
        mViewModel.requestGenreList(0)

        disposables.add(mViewModel.mGenreList.hide().subscribe(this::setupGenreList))

        if (mTitle.isNotEmpty()) {
            mViewToolbar.title = mTitle
        }
        mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mViewToolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        adapter.setNewData(mutableListOf())
        mViewRefresh.setScollUpChild(mViewList)
        // Load-more is turned off so a footer request cannot run alongside the refresh of page 0.
        mViewRefresh.setOnRefreshListener {
            adapter.setEnableLoadMore(false)
            mViewModel.requestGenreList(0)
        }
        mViewList.adapter = adapter
        mViewList.layoutManager = LinearLayoutManager(context)
        mViewList.addItemDecoration(SpacingDecoration())
        mViewList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // getOrNull skips positions that no longer exist, and the cast relies on the
                // adapter holding only SearchBook items.
                adapter.data.getOrNull(position)?.let { item ->
                    item as SearchBook
                    BookDetailActivity.start(view.context, item.id)
                }
            }
        })
        // The next page starts after the items already loaded.
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // With 20 items shown, this asks for offset 20.
            mViewModel.requestGenreList(adapter.data.size)
        }, mViewList)
        mStateHelper = StatusLayoutHelper(mViewStatus)
        mStateHelper.setOnRetryListener {
            mViewModel.requestGenreList(0)
        }
    }

    /**
     * Applies each state from mGenreList to the status layout, the refresh indicator and the
     * adapter.
     */
    private fun setupGenreList(state: Resource<Pagination<SearchBook>>) {
        when (state.state) {
            ResourceState.LOADING -> {
                mStateHelper.layout.showLoading()
            }
            ResourceState.ERROR -> {
                c.a(context, state.message)
                // With nothing shown, the full error view offers retry; otherwise only the
                // load-more footer fails, so the loaded items stay visible.
                if (adapter.data.isEmpty()) {
                    mStateHelper.layout.showError()
                } else {
                    adapter.loadMoreFail()
                }
                mViewRefresh.isRefreshing = false
            }
            ResourceState.SUCCESS -> {
                // A success without data is ignored, and the refresh indicator is left as it is.
                val result = state.data ?: return
                mViewRefresh.isRefreshing = false
                // A total of 0 shows the empty view and leaves the adapter data unchanged.
                if (result.total == 0) {
                    mStateHelper.layout.showEmpty()
                    return
                }
                mStateHelper.layout.showContent()
                // isLoading is true only while a load-more request is pending, so that result is
                // appended, and a first-page or refresh result replaces the list.
                if (adapter.isLoading) {
                    adapter.addData(result.items)
                } else {
                    adapter.setNewData(result.items)
                }
                // With a total of 45, pages of 20, 20 and 5 reach 45 and end load-more, while
                // after 40 it stays enabled.
                if (adapter.data.size >= result.total) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        v0.a.a.a.a.b("genre-$mClassId")
    }
}
