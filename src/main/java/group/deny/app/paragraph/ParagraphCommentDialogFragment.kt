/*
 * Shows and posts comments on one paragraph of a chapter, as a full-screen dialog over the reader.
 * The book, chapter and paragraph come from the fragment arguments and build the request model
 * behind ParagraphViewModel. The view model's subjects feed the list: stateSubject delivers
 * comment pages, commentSubject the outcome of a submit, dataSubject the outcome of a vote and
 * voteClickSubject the taps on like. A placeholder row of the user's own comment at adapter index
 * 0 follows the input: state 16 while typing, 12 while uploading, 14 after a failed upload. On a
 * successful post the reader's per-paragraph comment count is raised and written to the cache.
 */
package group.deny.app.paragraph

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DiffUtil
import y6.ChapterApi
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.widget.CatchErrorLinearManager
import com.evbetor.app.widget.StatusLayoutHelper
import com.elritix.data.CacheWriteAction
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginIntents
import com.lanmevia.i18n.app.ui.bookshelf.BookshelfDiffCallback
import com.lanmevia.i18n.app.ui.exclusive.ExclusiveViewModelFactory
import app.binding.CommentEditBinding
import resource.EmptyState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.SuccessState
import comment.model.Comment
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import group.deny.app.reader.BookmarkDeleteTask
import group.deny.app.reader.ReaderPageCallbacks
import app.holder.ObjectHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.util.ErrorMessages
import app.util.textChanges
import com.jakewharton.rxbinding3.view.clicks

/**
 * Callers set readerController before showing the dialog; it is needed to update the reader page
 * and its counts.
 */
class ParagraphCommentDialogFragment : DialogFragment() {

    private lateinit var mBinding: CommentEditBinding
    private lateinit var mStateHelper: StatusLayoutHelper
    /**
     * Set from the arguments in onCreate and reset to false once the typing placeholder has been
     * inserted, so later reloads do not add it again.
     */
    private var editFocus = false
    private val disposables = CompositeDisposable()
    /**
     * A missing argument or missing arguments bundle gives 0, as do chapterId and paragraphIndex
     * below.
     */
    private val bookId by lazy {
        arguments?.getInt("book_id", 0) ?: 0
    }
    private val chapterId by lazy {
        arguments?.getInt("chapter_id", 0) ?: 0
    }
    private val paragraphIndex by lazy {
        arguments?.getInt("index_of_paragraph", 0) ?: 0
    }
    /**
     * Stays null when the dialog is shown without a reader; dismissal and a successful post then
     * skip all reader updates.
     */
    var readerController: ReaderPageCallbacks? = null
    /**
     * Lazy, so it reads the arguments only on first use, after they are attached.
     */
    private val requestModel by lazy {
        RequestCommentModel(bookId, chapterId, paragraphIndex)
    }
    /**
     * The factory receives requestModel, so the view model is bound to this book, chapter and
     * paragraph.
     */
    val viewModel: ParagraphViewModel by lazy {
        ObjectHolder(this, ExclusiveViewModelFactory(requestModel))
            .obtainViewModel(ParagraphViewModel::class.java) as ParagraphViewModel
    }
    val adapter: ParagraphCommentAdapter by lazy {
        ParagraphCommentAdapter()
    }

    companion object {
        // Rejects digit-only text, heavy repetition, long leading numbers and runs of whitespace.
        private val commentRegex = "(?:^\\d+$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)".toRegex()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be read before onCreateView, which uses it to decide whether the input takes focus
        // at once.
        editFocus = arguments?.getBoolean("edit_focus", false) ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The InputDialog style sets the window look; cancel by back press or outside touch closes
        // it.
        val dialog = Dialog(requireContext(), R.style.InputDialog)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without a parent; the window is sized to match the screen in onStart, so the
        // root's own layout params matter little.
        mBinding = CommentEditBinding.bind(
            layoutInflater.inflate(
                R.layout.dialog_paragraph_comment_edit,
                null,
                false
            )
        )
        if (editFocus) {
            mBinding.commentEditInput.requestFocus()
        }
        return mBinding.root
    }

    /**
     * clear, not dispose, leaves the container usable, so subscriptions can be added again if the
     * view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the chapter's selected position to -1 and redrawing removes the highlight of
        // the commented paragraph from the reader page.
        readerController?.let {
            val pageView = it.activity.mPageView
            pageView.currentChapter?.apply {
                this.selectedPosition = -1
            }
            pageView.redrawCurrent()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // A translucent black background dims the reader behind the dialog.
            setBackgroundDrawable(ColorDrawable(Color.parseColor("#30000000")))
        }
        // Runs after onCreateView, so mBinding is set; the keyboard opens each time the dialog
        // starts.
        CommonUtils.showOrHideSoftInput(mBinding.commentEditInput, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mStateHelper = StatusLayoutHelper(mBinding.statusLayout)
        val manager = CatchErrorLinearManager(requireContext())
        // Reverse layout puts adapter index 0 at the bottom, so the placeholder row sits next to
        // the input.
        manager.reverseLayout = true
        mBinding.commentList.layoutManager = manager
        mBinding.commentList.adapter = adapter
        adapter.bindToRecyclerView(mBinding.commentList)
        adapter.setOnLoadMoreListener(CommentListListener(this), mBinding.commentList)
        mBinding.commentEditInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            // Focusing the input shows the placeholder of the comment being typed.
            if (hasFocus) adapter.addPendingComment()
        }
        // Closing dismisses the dialog, which in turn triggers the reader cleanup in onDismiss.
        disposables.add(mBinding.commentEditClose.clicks()
            .doOnNext { dismiss() }
            .subscribe())

        // Only the first tap in each 400 ms window is handled, so a double tap cannot post twice.
        disposables.add(mBinding.commentEditSubmit.clicks()
            .throttleFirst(400L, TimeUnit.MILLISECONDS)
            .map { mBinding.commentEditInput.text.toString().trim() }
            .filter { text ->
                if (text.isEmpty() || text.isBlank()) {
                    CommonUtils.showToast(
                        context,
                        context?.getString(R.string.message_comment_error_rule)
                    )
                    return@filter false
                }
                // matches requires the whole text to fit one alternative, e.g. "7777" or "aaaa"
                // are rejected, while a comment merely containing a digit passes.
                if (commentRegex.matches(text)) {
                    CommonUtils.showToast(
                        context,
                        context?.getString(R.string.message_comment_error_rule)
                    )
                    return@filter false
                }
                // A placeholder in state 12 means a post is in flight; a new submit is blocked
                // until commentSubject reports the result.
                if (adapter.isPlaceholderAtTop) {
                    val item = adapter.data[0] as ItemParagraphCommentMine
                    // 12: the pending comment is still uploading
                    if (item.comment.state == 12) {
                        CommonUtils.showToast(
                            context,
                            "\u6b63\u5728\u4e0a\u4f20\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"
                        )
                        return@filter false
                    }
                }
                true
            }
            .doOnNext { text ->
                viewModel.submitComment(bookId, chapterId, text, paragraphIndex)
            }
            .doOnNext { content ->
                if (adapter.isPlaceholderAtTop) {
                    val item = adapter.data[0] as ItemParagraphCommentMine
                    val pending = item.comment
                    // Marking the row as uploading with the posted text makes the check above
                    // reject further taps until the result arrives.
                    pending.state = 12
                    pending.content = content
                    adapter.notifyItemChanged(0)
                }
            }
            .subscribe())

        // Typing while the input is unfocused (e.g. text set by a paste or restore) still adds the
        // typing placeholder; when focused, the focus listener has already added it.
        val etCommentSubscribe = mBinding.commentEditInput.textChanges()
            .doOnNext {
                if (!mBinding.commentEditInput.isFocused) {
                    val text = mBinding.commentEditInput.text
                    if ((text?.length ?: 0) > 0) {
                        adapter.addPendingComment()
                    }
                }
            }
            .subscribe()
        disposables.add(etCommentSubscribe)
        adapter.onItemChildClickListener = CommentListListener(this)

        // Keep the comment within 500 characters.
        disposables.add(mBinding.commentEditInput.afterTextChangeEvents()
            .filter { (it.editable?.length ?: 0) > 500 }
            .doOnNext { event ->
                event.editable?.let { it.delete(500, it.length) }
            }
            .subscribe())

        // Every result, success or error, re-enables the submit button and input before
        // dispatchResult handles it.
        val result = viewModel.commentSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mBinding.commentEditSubmit.isEnabled = true
                mBinding.commentEditInput.isEnabled = true
            }
            .subscribe(::dispatchResult)
        disposables.add(result)

        val commentResult = viewModel.stateSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                mStateHelper.showContent()
                val page = resource.data
                when (val state = resource.state) {
                    // Each page is rebuilt into rows: comments whose userId equals the current
                    // user become ItemParagraphCommentMine rows, all others plain rows.
                    SuccessState -> {
                        mStateHelper.showContent()
                        if (page != null) {
                            val items: List<MultiItemEntity> = page.items.map { comment ->
                                if (comment.userId == RepositoryProvider.getUserId()) {
                                    ItemParagraphCommentMine(PendingComment(31, null, null, 0L), comment)
                                } else {
                                    ItemParagraphComment(comment)
                                }
                            }
                            val newData = items.toMutableList()
                            // The typing placeholder is inserted only on the first successful load
                            // after opening with edit_focus; otherwise focus is dropped so no
                            // placeholder is added by the focus listener.
                            if (editFocus) {
                                val nickname = RepositoryProvider.getUser()?.nickname ?: ""
                                val time = System.currentTimeMillis() / 1000
                                // 16: placeholder shown while the user is typing
                                newData.add(
                                    0,
                                    ItemParagraphCommentMine(
                                        PendingComment(16, nickname, "\u6b63\u5728\u8f93\u5165...", time),
                                        null
                                    )
                                )
                                editFocus = false
                            } else {
                                mBinding.commentEditInput.clearFocus()
                            }
                            // With rows already shown the change is applied as a diff, keeping
                            // scroll position; a first load just sets the data.
                            if (adapter.data.size != 0) {
                                val diffResult = DiffUtil.calculateDiff(
                                    BookshelfDiffCallback(ArrayList<Any?>(newData), adapter.data),
                                    true
                                )
                                adapter.setNewDiffData(diffResult, newData)
                            } else {
                                adapter.setNewData(newData)
                            }
                            val nextPage = page.nextPage
                            // A nextPage of -1 ends paging: the footer shows the end state and
                            // further load-more calls stop; any other value allows the next page.
                            if (nextPage != null && nextPage == -1) {
                                adapter.loadMoreEnd(true)
                                adapter.setEnableLoadMore(false)
                            } else {
                                adapter.setEnableLoadMore(true)
                                adapter.loadMoreComplete()
                            }
                        }
                    }
                    is ErrorState -> {
                        // With an empty list the content view is shown so the toast appears over
                        // an empty list; with rows present the load-more footer shows the failure.
                        if (adapter.data.isEmpty()) {
                            mStateHelper.showContent()
                        } else {
                            adapter.loadMoreFail()
                        }
                        CommonUtils.showToast(
                            context,
                            ErrorMessages.getMessage(requireContext(), state.message, state.code)
                        )
                    }
                    LoadingState -> {
                        if (adapter.data.isEmpty()) {
                            mStateHelper.showContent()
                        }
                    }
                    // An empty result still adds the typing placeholder when opened with
                    // edit_focus, and paging is switched off since there is nothing more to load.
                    EmptyState -> {
                        if (editFocus) {
                            adapter.addPendingComment()
                            editFocus = false
                        } else {
                            mBinding.commentEditInput.clearFocus()
                        }
                        adapter.setEnableLoadMore(false)
                    }
                }
            }
            .subscribe()
        disposables.add(commentResult)

        val voteResult = viewModel.dataSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val data = it.data
                // On a successful vote the list reloads from page 0 and the row at data.first is
                // refreshed.
                when (val a = it.state) {
                    is SuccessState -> {
                        if (data != null) {
                            viewModel.page = 0
                            viewModel.getAllComments()
                            adapter.notifyItemChanged(data.first)
                        }
                    }
                    is ErrorState -> {
                        CommonUtils.showToast(
                            context,
                            ErrorMessages.getMessage(requireContext(), a.message, a.code)
                        )
                    }
                }
            }
            .subscribe()
        disposables.add(voteResult)

        // Taps within 1000 ms of the last handled one are dropped; the heart is shown as voted at
        // once, before the server answers via dataSubject.
        val clickVoteProofread = viewModel.voteClickSubject.hide()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { (position, comment) ->
                comment.voted = true
                adapter.notifyItemChanged(position)
            }
            .subscribe()
        disposables.add(clickVoteProofread)
    }

    /**
     * Called on the main thread with each submit result; only ErrorState and SuccessState are
     * acted on.
     */
    private fun dispatchResult(resource: Resource<*>) {
        when (val state = resource.state) {
            is ErrorState -> {
                // A failed post turns the uploading placeholder into state 14, which also lifts
                // the block in the submit filter.
                if (adapter.isPlaceholderAtTop) {
                    val item = adapter.data[0] as ItemParagraphCommentMine
                    // 14: the upload failed
                    item.comment.state = 14
                    adapter.notifyItemChanged(0)
                }
                CommonUtils.showToast(
                    context,
                    ErrorMessages.getMessage(requireContext(), state.message, state.code)
                )
            }
            SuccessState -> {
                readerController?.let {
                    // Bump the paragraph's comment count in the reader and persist it.
                    val activity = it.activity
                    val readerViewModel = activity.mViewModel
                    val key = paragraphIndex.toString()
                    // Counts are kept per chapter, keyed by the paragraph index as a string; e.g.
                    // a map holding "4" to 2 for paragraph 4 becomes 3, and a chapter with no map
                    // gets a new one holding "4" to 1.
                    var counts = readerViewModel.paragraphCommentCounts[chapterId]
                    if (counts != null) {
                        val count = counts[key]
                        if (count == null) {
                            counts[key] = 1
                        } else {
                            counts[key] = count + 1
                        }
                    } else {
                        counts = mutableMapOf(key to 1)
                    }
                    val repository = readerViewModel.repository
                    // The updated counts are written on the IO scheduler, and the follow-up action
                    // runs only after that write completes.
                    val completable = Completable.fromAction(
                        CacheWriteAction(repository, readerViewModel.bookId, chapterId, counts)
                    ).subscribeOn(Schedulers.io())
                    // Owned by the reader view model, so the write continues after this dialog is
                    // dismissed.
                    readerViewModel.addDisposable(
                        completable.doOnComplete(BookmarkDeleteTask(readerViewModel, chapterId, 0))
                            .subscribe()
                    )
                    ChapterApi.getInstance().putInt(3, "show_reading_mode_guide_time")
                }
                // Clearing the input and reloading page 0 replaces the uploading placeholder with
                // the server's copy of the comment.
                mBinding.commentEditInput.text?.clear()
                viewModel.page = 0
                viewModel.getAllComments()
                CommonUtils.showToast(
                    context,
                    resources.getString(R.string.paragraph_comment_success)
                )
            }
        }
    }

    /**
     * Called by the list listener when a like is tapped; position is the row to refresh.
     */
    fun addLike(position: Int, comment: Comment) {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // With no active connection only a toast is shown; the vote subject is not fed.
        if (networkInfo != null && networkInfo.isConnected) {
            // A user id of 0 or less is treated as logged out, so the login screen opens with
            // request code 2020, matched in onActivityResult.
            if (RepositoryProvider.getUserId() > 0) {
                viewModel.voteClickSubject.onNext(position to comment)
            } else {
                startActivityForResult(
                    LoginIntents.createIntent(
                        requireContext(),
                        "other"
                    ),
                    2020
                )
            }
        } else {
            CommonUtils.showToast(context, getString(R.string.no_network))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a successful login the list is emptied and reloaded from page 0, so the first
        // success takes the setNewData path and the new user's own comments are marked.
        if (requestCode == 2020 && resultCode == Activity.RESULT_OK) {
            adapter.data.clear()
            viewModel.page = 0
            viewModel.getAllComments()
        }
    }
}

// The dialog's binding under the names the dialog reads.
private val CommentEditBinding.commentEditInput get() = commentInput
private val CommentEditBinding.commentEditClose get() = closeButton
private val CommentEditBinding.commentEditSubmit get() = submitButton
