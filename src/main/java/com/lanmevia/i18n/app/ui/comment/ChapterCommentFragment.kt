/*
 * Shows the paged comment list for one chapter of a book, with the book, chapter and next-chapter
 * ids read from the fragment arguments. The lazily built CommentsViewModel owns loading and
 * paging. In onViewCreated the fragment subscribes to its pageState, loadingState, bookState and
 * voteClicks streams and turns each emitted state into adapter updates and status-layout screens.
 * Likes and new comments go through runIfLoggedIn, which opens login with request code 2020; a
 * successful result clears the list and reloads from page 0. Every subscription goes into one
 * CompositeDisposable that is cleared in onDestroyView.
 */
package com.lanmevia.i18n.app.ui.comment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.view.clicks
import resource.EmptyState
import resource.EmptyState2
import resource.ErrorState
import resource.LoadingState
import resource.SuccessState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.widget.CatchErrorLinearManager
import com.evbetor.app.widget.StatusLayoutHelper
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginIntents
import comment.model.Comment
import app.model.BookInfo
import app.model.CommentPage
import app.util.ErrorMessages
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import app.binding.CommentListBinding2

class ChapterCommentFragment : Fragment() {

    companion object {

        private const val ARG_BOOK_ID = "book_id"

        private const val ARG_CHAPTER_ID = "chapter_id"

        private const val ARG_CHAPTER_NAME = "chapter_name"

        private const val ARG_CHAPTER_NEXT_ID = "next_chapter_id"

    }

    private var binding: CommentListBinding2? = null

    /**
     * Missing arguments fall back to an empty bundle, so each id defaults to 0 instead of
     * throwing.
     */
    private val bookId by lazy {
        (arguments ?: Bundle.EMPTY).getInt(ARG_BOOK_ID, 0)
    }

    val chapterId by lazy {
        (arguments ?: Bundle.EMPTY).getInt(ARG_CHAPTER_ID, 0)
    }

    private val nextChapterId by lazy {
        (arguments ?: Bundle.EMPTY).getInt(ARG_CHAPTER_NEXT_ID, 0)
    }

    private val chapterName by lazy { (arguments ?: Bundle.EMPTY).getString(ARG_CHAPTER_NAME, "") }

    private val disposables = CompositeDisposable()

    /**
     * Built on first use from bookId and chapterId, so the arguments must be set before the view
     * model is first touched.
     */
    private val requestCommentModel by lazy {
        RequestCommentModel(bookId, chapterId)
    }
    /**
     * Scoped to this fragment; the factory hands bookId and the request model to the view model.
     */
    val viewModel by lazy {
        ViewModelProvider(this, CommentsViewModelFactory(bookId, requestCommentModel)).get(CommentsViewModel::class.java)
    }

    private val adapter by lazy {
        BookCommentListAdapter()
    }

    /**
     * A user id of 0 or less counts as logged out. In that case starter is dropped, not queued, so
     * the user must repeat the action after logging in.
     */
    fun runIfLoggedIn(starter: () -> Unit) {
        if (RepositoryProvider.currentUserId() <= 0) {
            startActivityForResult(LoginIntents.loginIntent(requireContext(), "other"), 2020)
        } else {
            starter()
        }
    }

    private fun addLike(position: Int, comment: Comment) {
        runIfLoggedIn {
            viewModel.voteClicks.onNext(Pair(position, comment))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2020 matches the request code used in runIfLoggedIn. Clearing the adapter data and
        // resetting page to 0 makes loadComments fetch the first page again instead of appending.
        if (requestCode == 2020 && resultCode == Activity.RESULT_OK) {
            adapter.data.clear()
            viewModel.page = 0
            viewModel.loadComments()
        }
    }

    lateinit var mStateHelper: StatusLayoutHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater. Later binding!! calls assume this has
        // already run.
        binding = CommentListBinding2.bind(layoutInflater.inflate(R.layout.chapter_comment_frag2, container, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the current subscriptions but leaves the container usable, so a
        // recreated view can add new ones.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        binding!!.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        binding!!.chapterTitle.text = chapterName
        mStateHelper = StatusLayoutHelper(binding!!.commentListStatus).apply {
            setEmptyImageAndDesc(R.drawable.img_list_empty, getString(R.string.book_comment_page_none))
            // Retry calls loadComments without clearing, so it re-requests whatever page the view
            // model is on.
            setRetryListener(View.OnClickListener {
                viewModel.loadComments()
            })
        }
        binding!!.listComment.layoutManager = CatchErrorLinearManager()
        binding!!.listComment.adapter = adapter
        // commentAllScroll is switched off; paging comes only from the adapter's load-more
        // listener below.
        binding!!.commentAllScroll.isEnabled = false
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            viewModel.loadComments()
        }, binding!!.listComment)
        // Any child click in a row is treated as a like for that row; a position with no item is
        // ignored.
        adapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, _, position ->
            val comment = adapter.getItem(position) ?: return@OnItemChildClickListener
            addLike(position, comment)
        }
        disposables.add(viewModel.pageState.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { res ->
            if (res.kind == SuccessState) {
                val book: BookInfo? = res.payload
                binding!!.toolbar.title = book?.name
            }
        })
        disposables.add(viewModel.loadingState.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { res ->
            val data = res.payload
            when (val state = res.kind) {
                SuccessState -> {
                    mStateHelper.showContent()
                    data?.let {
                        // isLoading is true during a load-more, so the new page is appended; on a
                        // first load or reload it replaces the list.
                        if (adapter.isLoading) {
                            adapter.addData(it.comments)
                        } else {
                            adapter.setNewData(it.comments)
                        }
                        when {
                            // Paging stops once the server total is reached. With total 25 and 20
                            // shown, loadMoreComplete allows one more page; once 25 are shown,
                            // loadMoreEnd ends paging.
                            it.total <= adapter.data.size -> adapter.loadMoreEnd()
                            else -> adapter.loadMoreComplete()
                        }
                    }

                }
                is EmptyState -> {
                    // An empty page shows the empty screen only when nothing is listed yet;
                    // existing items stay visible either way.
                    if (adapter.data.size == 0) {
                        mStateHelper.showEmpty()
                    } else {
                        mStateHelper.showContent()
                    }
                    adapter.loadMoreEnd()
                }
                is ErrorState -> {
                    // The error screen appears only over an empty list. loadMoreFail lets the
                    // footer retry, and a toast describes the error.
                    if (adapter.data.isEmpty()) {
                        mStateHelper.showError()
                    }
                    adapter.loadMoreFail()
                    CommonUtils.showToast(context, ErrorMessages.describe(requireContext(), state.message, state.code))
                }
                LoadingState -> when {
                    // While the first page loads, the content view is shown rather than a separate
                    // screen.
                    adapter.data.isEmpty() -> mStateHelper.showContent()
                }
                EmptyState2 -> mStateHelper.showEmpty()
            }
        }.subscribe())

        disposables.add(viewModel.bookState.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { res ->
            val data = res.payload
            when (val state = res.kind) {
                is SuccessState -> {
                    // The payload pair's first value is the adapter position that is redrawn.
                    data?.let { pair ->
                        adapter.notifyItemChanged(pair.first)
                    }
                }
                is ErrorState -> {
                    CommonUtils.showToast(context, ErrorMessages.describe(requireContext(), state.message, state.code))
                }
            }
        }.subscribe())

        // throttleFirst lets through only the first vote in each 1000 ms window; taps at 0 ms and
        // 600 ms mark only the first comment.
        disposables.add(viewModel.voteClicks.hide()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { (position, comment) ->
                    comment.isSelected = true
                    // isSelected is set before the redraw so the row shows the vote at once.
                    adapter.notifyItemChanged(position)
                }
                .subscribe())


        // Returns nextChapterId to the calling activity under "chapter_comment_id" with RESULT_OK,
        // then finishes with the transition.
        disposables.add(binding!!.bookDetailReadTop.clicks().subscribe {
            val intent = Intent().apply {
                putExtra("chapter_comment_id", nextChapterId)
            }
            requireActivity().setResult(Activity.RESULT_OK, intent)
            ActivityCompat.finishAfterTransition(requireActivity())
        })
        disposables.add(binding!!.commentEditInputGroup.clicks().subscribe {
            runIfLoggedIn {
                // The dialog is shown on the child fragment manager, so its lifecycle is tied to
                // this fragment.
                ChapterCommentDialogFragment
                        .newInstance(bookId, chapterId, 24)
                        .show(childFragmentManager, "ChapterCommentDialogFragment")
            }

        })
    }

}
