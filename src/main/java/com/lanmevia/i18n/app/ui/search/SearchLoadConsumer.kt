/*
 * Feeds Rx emissions into a SearchResultFragment and also answers the result adapter's load-more
 * requests. With type 1 each emission is a Resource whose state drives the result list, the
 * load-more footer and the status layout. With any other type it is a SearchRecommendInfo that
 * fills the EMPTY_RECOMMEND state view with a hint, a title, an image and a recommendation list.
 * onLoadMoreRequested asks the fragment's view model to search again with the keyword it holds.
 */
package com.lanmevia.i18n.app.ui.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.view.manager.ConditionItemClickListener
import com.evbetor.app.widget.NewStatusLayout
import com.lanmevia.i18n.app.R
import io.reactivex.functions.Consumer
import app.model.CommentPage
import app.model.SearchRecommendInfo
import resource.EmptyState2
import resource.ErrorState
import resource.LoadingState2
import resource.Resource
import resource.SuccessState
import app.util.ErrorMessages

/**
 * Type 1 consumes search result pages; any other type fills the empty state with recommendations.
 */
class SearchLoadConsumer(val fragment: SearchResultFragment, val type: Int) :
    BaseQuickAdapter.RequestLoadMoreListener, Consumer<Any> {
    override fun accept(t: Any) {
        when (type) {
            1 -> {
                // The casts are unchecked, so an emission of the wrong class for this type throws.
                val resource = t as Resource<*>
                when (val s = resource.state) {
                    is SuccessState -> {
                        fragment.statusHelper.showContent()

                        // A success with null data shows the content but leaves the list and the
                        // load-more footer as they were.
                        val data = resource.data as CommentPage<*>?
                        data?.let {
                            fragment.resultAdapter.addData(it.items)

                            // A nextPage of -1 marks the last page: loadMoreEnd stops further
                            // load-more requests, while loadMoreComplete lets scrolling trigger
                            // onLoadMoreRequested again.
                            if (it.nextPage == -1) {
                                fragment.resultAdapter.loadMoreEnd()
                            } else {
                                fragment.resultAdapter.loadMoreComplete()
                            }
                        }
                    }
                    is ErrorState -> {
                        // The full-page error appears only when no results are shown yet; with
                        // items already listed, only the load-more footer reports the failure, and
                        // the toast shows the message in both cases.
                        if (fragment.resultAdapter.data.isEmpty()) {
                            fragment.statusHelper.showError()
                        }
                        fragment.resultAdapter.loadMoreFail()

                        val message = s.message
                        val code = s.code
                        CommonUtils.showToast(
                            fragment.context, ErrorMessages.getMessage(
                                fragment.requireContext(),
                                message, code
                            )
                        )
                    }
                    is LoadingState2 -> {
                        // Loading and empty states drop the previous results first, so items from
                        // an earlier search do not stay visible.
                        fragment.resultAdapter.data.clear()
                        fragment.resultAdapter.notifyDataSetChanged()
                        fragment.statusHelper.showLoading()
                    }
                    is EmptyState2 -> {
                        fragment.resultAdapter.data.clear()
                        fragment.resultAdapter.notifyDataSetChanged()
                        fragment.statusHelper.statusLayout?.showState(
                            NewStatusLayout.State.EMPTY_RECOMMEND,
                            false
                        )
                    }
                }
            }
            else -> {
                val recommendInfo = t as SearchRecommendInfo
                val statusHelper = fragment.statusHelper
                val desc = fragment.getString(R.string.search_page_empty_hint)
                val recommendTitle = recommendInfo.title
                val layoutManager = LinearLayoutManager(fragment.context)
                val adapter = fragment.emptyRecommendAdapter
                val recommendListener = ConditionItemClickListener(fragment, recommendInfo, 4)

                val descView = statusHelper.statusLayout?.getStateView(
                    NewStatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_desc
                ) as TextView?
                descView?.text = desc

                val titleView = statusHelper.statusLayout?.getStateView(
                    NewStatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_recommend_title
                ) as TextView?
                titleView?.text = recommendTitle

                val recommendView = statusHelper.statusLayout?.getStateView(
                    NewStatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_recommend
                ) as RecyclerView?
                recommendView?.isNestedScrollingEnabled = false
                recommendView?.layoutManager = layoutManager
                recommendView?.adapter = adapter

                statusHelper.statusLayout?.let {
                    (it.getStateView<View>(NewStatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_image) as ImageView)
                        .setImageResource(R.drawable.img_list_empty_search)
                }
                // The previous listener is kept in the view's tag and removed before the new one
                // is added; without this, each recommendation emission would stack another touch
                // listener on the same RecyclerView.
                recommendView?.let { view ->
                    (view.getTag(R.id.state_empty_recommend) as? RecyclerView.OnItemTouchListener)
                        ?.let { view.removeOnItemTouchListener(it) }
                    view.setTag(R.id.state_empty_recommend, recommendListener)
                    view.addOnItemTouchListener(recommendListener)
                }

                fragment.emptyRecommendAdapter.apply {
                    // searchPosition is set before the list is replaced, so rows bound for the new
                    // books see the new count.
                    searchPosition = recommendInfo.count
                    setNewData(recommendInfo.books)
                }
            }
        }
    }

    override fun onLoadMoreRequested() {
        fragment.viewModel.requestSearchResult(fragment.viewModel.keyword)
    }
}
