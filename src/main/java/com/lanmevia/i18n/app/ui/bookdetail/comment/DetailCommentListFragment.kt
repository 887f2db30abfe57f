/*
 * Shows a book's comments in a non-scrolling list backed by the comment adapter, with an
 * empty-state layout and load-more turned off. Taps on the like button are handled by the like
 * listener, which reads this fragment's adapter data and view model. The view model is built
 * lazily from the comment store and holds the like request subscriptions, which are cleared when
 * the fragment is destroyed. The remaining lifecycle overrides only forward events to the Sensors
 * analytics tracker.
 */
package com.lanmevia.i18n.app.ui.bookdetail.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListBinding
import com.evbetor.app.injection.RepositoryProvider
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.lanmevia.i18n.app.R

class DetailCommentListFragment : Fragment() {

    /**
     * Lazy, so the store is first requested on the first like or, if none happened, in onDestroy.
     */
    val viewModel: DetailCommentViewModel by lazy {
        DetailCommentViewModel(RepositoryProvider.provideCommentStore())
    }

    val adapter = DetailCommentListAdapter()

    /**
     * Non-null from onCreateView until onDestroy; the other callbacks dereference it with !!, so
     * they rely on being called in that window.
     */
    private var binding: ListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ListBinding.bind(inflater.inflate(R.layout.detail_comment_list_frag, null, false))
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any like requests still in flight.
        viewModel.clearDisposables()
        binding = null
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.list.isNestedScrollingEnabled = false
        binding!!.list.adapter = adapter
        binding!!.list.layoutManager = LinearLayoutManager(requireContext())
        // The empty layout is shown while the adapter has no data.
        adapter.setEmptyView(R.layout.detail_comment_empty, binding!!.list)
        //初始化点赞点击监听
        binding!!.list.addOnItemTouchListener(CommentLikeClickListener(this))
        adapter.setEnableLoadMore(false)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
