/*
 * Shows a book's comments as a paged, refreshable list and keeps it in step with
 * BookCommentListModel, built lazily from the book_id argument. onAttach starts the model's vote
 * handling. onViewCreated wires listeners and subscribes to three model streams: page states drive
 * setupCommentsList, per-item refresh results redraw one row or toast an error, and vote clicks
 * mark a comment selected. All subscriptions live in one CompositeDisposable that is cleared in
 * onDestroyView and filled again on the next onViewCreated, so they never outlive the view.
 */
package com.lanmevia.i18n.app.ui.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.widget.StatusLayoutHelper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.lanmevia.i18n.app.R
import app.binding.CommentListBinding
import resource.EmptyState2
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.SuccessState
import comment.model.Comment
import app.util.ErrorMessages
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import app.model.CommentPage
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class BookCommentListFragment : Fragment() {
    lateinit var binding: CommentListBinding
    val disposables = CompositeDisposable()

    val adapter by lazy { BookCommentListAdapter() }
    val viewModel by lazy {
        BookCommentListModel(arguments?.getInt("book_id", 0) ?: 0)
    }
    var editFocus = false

    lateinit var stateHelper: StatusLayoutHelper


    /**
     * A successful result for request 666 reloads from the first page; clearing the adapter first
     * makes the next success replace the list rather than append to it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            adapter.data.clear()
            viewModel.page = 0
            viewModel.loadComments(false)
        }
    }

    /**
     * Touching viewModel here creates it, so arguments must already hold book_id by attach time;
     * vote clicks are observed from then on.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.getInt("book_id")
        viewModel.observeVoteClicks()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editFocus = arguments?.getBoolean("edit_focus", false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the view is not attached here and the fragment manager
        // adds it.
        binding = CommentListBinding.bind(layoutInflater.inflate(R.layout.book_comment_list_frag, null, false))
        return binding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts from an empty adapter so the first page after the view is recreated is set rather
        // than appended.
        adapter.data.clear()
        binding.apply {
            refreshLayout.setScollUpChild(commentList)
            // Refresh, item child clicks and load-more each get their own BookCommentListListener
            // bound to this fragment.
            refreshLayout.setOnRefreshListener(BookCommentListListener(this@BookCommentListFragment))
            commentList.setAdapter(adapter)
            commentList.setLayoutManager(LinearLayoutManager(context))
        }
        adapter.setOnItemChildClickListener(BookCommentListListener(this@BookCommentListFragment))
        adapter.setOnLoadMoreListener(BookCommentListListener(this@BookCommentListFragment), binding.commentList)
        stateHelper = StatusLayoutHelper(binding.statusLayout)
        stateHelper.setRetryListener(CommentClickListener(this@BookCommentListFragment, 2))

        // The observer itself is added to disposables, so clearing them stops page-state delivery.
        val commentObserver = LambdaObserver<Resource<CommentPage<Comment>>>(
            CommentConsumer(8, this::setupCommentsList),
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        viewModel.stateSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(commentObserver)
        disposables.add(commentObserver)
        // Results arrive as a Pair of adapter position and comment: success redraws only that row,
        // an error toasts a resolved message, other states are ignored.
        disposables.add(
            viewModel.refreshSubject.hide()
                    .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                CommentConsumer(9, { resource: Resource<*> ->
                    val pair = resource.data as Pair<Int, Comment>?
                    when (resource.status) {
                        is SuccessState -> pair?.let { adapter.notifyItemChanged(it.first) }
                        is ErrorState -> {
                            val context = requireContext()
                            CommonUtils.showToast(
                                getContext(),
                                ErrorMessages.resolve(
                                    context,
                                    resource.status.desc,
                                    resource.status.code
                                )
                            )
                        }
                        else -> Unit
                    }
                })
            ).subscribe()
        )
        // throttleFirst passes the first click and drops the rest for one second, so rapid taps
        // give one update; the comment is marked selected before its row is redrawn.
        disposables.add(
            viewModel.voteClicks.hide()
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                CommentConsumer(10, { pair: Pair<Int, Comment> ->
                    val position = pair.first
                    pair.second.selected = true
                    adapter.notifyItemChanged(position)
                })
            ).subscribe()
        )
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Every state first shows the content view, so the status layout never covers the list here.
     */
    private fun setupCommentsList(state: Resource<CommentPage<Comment>>) {
        stateHelper.showContent()
        when (state.status) {
            SuccessState -> {
                stateHelper.showContent()
                state.data?.let { pair ->
                    editFocus = false
                    adapter.isLoading()
                    val empty = adapter.data.isEmpty()
                    val items = pair.comments
                    // A non-empty adapter means a later page, so items are appended; otherwise
                    // they replace the list.
                    if (!empty) {
                        adapter.addData(items)
                    } else {
                        adapter.setNewData(items)
                    }
                    // nextPage -1 marks the last page and turns load-more off; any other value,
                    // null included, keeps it on, e.g. nextPage 3 completes this load and allows
                    // another.
                    pair.nextPage
                        ?.takeIf { it == -1 }
                        ?.let {
                            adapter.loadMoreEnd()
                            adapter.setEnableLoadMore(false)
                        }
                        ?: run {
                            adapter.setEnableLoadMore(true)
                            adapter.loadMoreComplete()
                        }
                }
            }
            is ErrorState -> {
                // With items already shown, the failure goes to the load-more footer; either way
                // the resolved message is toasted.
                if (adapter.data.isEmpty()) {
                    stateHelper.showContent()
                } else {
                    adapter.loadMoreFail()
                }
                val context = requireContext()
                CommonUtils.showToast(
                    getContext(),
                    ErrorMessages.resolve(context, state.status.desc, state.status.code)
                )
            }
            LoadingState ->
                if (adapter.data.isEmpty()) {
                    stateHelper.showContent()
                }
            // An empty result stops further page loads.
            EmptyState2 -> {
                if (editFocus) {
                    editFocus = false
                }
                adapter.setEnableLoadMore(false)
            }
            else -> Unit
        }
    }

    /** The like of [comment] at [position], to run once a user is signed in. */
    fun addLike(position: Int, comment: Comment): () -> Unit = BookCommentListFragmentAddLike1(this, position, comment)

    /** The status helper, under the name the retry listener uses. */
    val mStateHelper: StatusLayoutHelper get() = stateHelper

    /**
     * Hidden, pause, resume and visible-hint changes are forwarded to the analytics tracker after
     * the platform's own handling.
     */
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
