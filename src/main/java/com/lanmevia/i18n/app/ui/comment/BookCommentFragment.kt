/*
 * Shows every comment on one book, under a header with the book's cover, name, category, status
 * and age class, plus a comment count. Two view models are built lazily from the "book_id"
 * argument. onAttach starts loading the book, the count and the first comment page, and
 * onViewCreated subscribes to their subjects on the main thread. A like runs through an icon
 * animation, a login check, the view model's voteClicks subject, and finally voteResult. View
 * subscriptions are cleared in onDestroyView, and the view models' own disposables are cleared in
 * onDetach.
 */
package com.lanmevia.i18n.app.ui.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.view.clicks
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.widget.CatchErrorLinearManager
import com.evbetor.app.widget.StatusLayoutHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.bookdetail.CommentDialogFragment
import app.binding.CommentAllBinding
import resource.Resource
import resource.EmptyState
import resource.EmptyState2
import resource.ErrorState
import resource.LoadingState
import resource.SuccessState
import comment.model.Comment
import group.deny.app.reader.ReaderActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import app.util.ErrorMessages
import app.model.BookInfo
import app.model.CommentPage
import org.json.JSONException
import org.json.JSONObject

class BookCommentFragment : Fragment(), ScreenAutoTracker {

    /**
     * Created on first access with the "book_id" argument, or 0 when it is missing. onAttach
     * touches it, so the arguments must be set before the fragment attaches.
     */
    private val commentViewModelLazy = lazy {
        ChapterCommentModel(arguments?.getInt("book_id", 0) ?: 0, RepositoryProvider.provideBookRepository())
    }

    /**
     * Pages the comment list for the same book id. Its offset is reset to 0 by onActivityResult
     * before a full reload.
     */
    private val commentListViewModelLazy = lazy {
        BookCommentListModel(arguments?.getInt("book_id", 0) ?: 0)
    }

    /**
     * Holds the subscriptions tied to the view. Clearing it in onDestroyView lets a recreated view
     * subscribe again without doubling callbacks.
     */
    private val disposables = CompositeDisposable()

    private val adapterLazy = lazy { BookCommentListAdapter() }

    /**
     * Copied from the arguments in onAttach. It is passed to CommentDialogFragment and
     * ReaderActivity.
     */
    var bookId: Int = 0

    /**
     * Set from the arguments, then reset to false once a comment page succeeds or the list comes
     * back empty.
     */
    private var editFocus: Boolean = false

    /**
     * A nonzero score or a true rating flag makes onViewCreated open the comment dialog once.
     */
    private var scoreCode : Int = 0

    private var clickRatingCode : Boolean = false

    /**
     * Set to true each time this fragment opens the comment dialog; nothing here sets it back to
     * false.
     */
    var dialogShown: Boolean = false

    lateinit var mStateHelper: StatusLayoutHelper

    /**
     * Stays null until setupBook runs, and readBook returns early until then.
     */
    private var book: BookInfo? = null

    private var mBinding: CommentAllBinding? = null

    /**
     * Throws if read before onCreateView has set mBinding.
     */
    val binding: CommentAllBinding get() = mBinding!!

    /**
     * After the login screen returns RESULT_OK, the list is emptied and reloaded from offset 0, so
     * the rows reflect the signed-in user.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            commentAdapter.data.clear()
            commentListViewModel.offset = 0
            commentListViewModel.loadComments(false)
        }
    }

    /**
     * The three requests start here, before any view exists, and their results arrive through the
     * subjects subscribed in onViewCreated.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            bookId = it.getInt("book_id", 0)
            editFocus = it.getBoolean("edit_focus", false)
            scoreCode =it.getInt("score_code",0)
            clickRatingCode = it.getBoolean("click_rating_code",false)
        }
        commentViewModel.getBook()
        commentViewModel.requestCommentCount()
        commentListViewModel.requestComments()
    }

    /**
     * Reads edit_focus again; onAttach has already read it from the same bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            editFocus = it.getBoolean("edit_focus", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = CommentAllBinding.bind(layoutInflater.inflate(R.layout.book_comment_frag2, null, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    /**
     * View-model work is cancelled only on detach, so requests can outlive a destroyed view.
     */
    override fun onDetach() {
        super.onDetach()
        commentViewModel.clearDisposables()
        commentListViewModel.clearDisposables()
    }

    val location = IntArray(2)

    private val commentAdapter: BookCommentListAdapter get() = adapterLazy.value

    val commentViewModel: ChapterCommentModel get() = commentViewModelLazy.value

    val commentListViewModel: BookCommentListModel get() = commentListViewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(commentViewModel) {
            // Each count pushed by the model rewrites the header count text.
            loadSubject.hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::setupCount).addTo(disposables)

            // Delivers the loaded BookInfo, which fills the header and enables readBook.
            clickSubject.hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::setupBook).addTo(disposables)
        }

        with(commentListViewModel) {
            // Every Resource state of the list, whether loading, success, error or either empty
            // state, goes through setupCommentsList.
            stateSubject.hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::setupCommentsList)
                    .addTo(disposables)

            // Carries the result of a vote request, which updates the voted row or reports an
            // error.
            refreshSubject.hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { voteResult(it) }
                    .subscribe()
                    .addTo(disposables)

            // Fed by addLike. The comment is marked selected and its row redrawn at once, without
            // waiting for the vote result.
            voteClicks.hide()
                    .throttleFirst(1000L, TimeUnit.MICROSECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        val (position, comment) = it
                        comment.isSelected = true
                        commentAdapter.notifyItemChanged(position)
                    }
                    .subscribe()
                    .addTo(disposables)
        }

        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.toolbar.setNavigationOnClickListener {
            activity!!.onBackPressed()
        }

        // Uses the list adapter from the lazy property, so the adapter exists before the load-more
        // listener is set.
        binding.commentList.layoutManager = CatchErrorLinearManager(context)
        binding.commentList.adapter = commentAdapter
        binding.commentList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        binding.scrollRefresh.setEnabled(false)

        // Shows the shadow only when the bar is fully collapsed and the list is scrolled away from
        // its top. For example, with totalScrollRange 300 and an offset of -300, abs(-300) is at
        // least 300.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (appBarLayout.totalScrollRange == 0) {//首次
                return@OnOffsetChangedListener
            }
            // canScrollVertically(-1) is false while the list is at its first item, so the shadow
            // stays hidden there even when the bar is collapsed.
            if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange && binding.commentList.canScrollVertically(-1)) {
                binding.shadow.setVisibility(View.VISIBLE)
            } else {
                binding.shadow.setVisibility(View.GONE)
            }
        })

        // Retry reloads the comments; the empty state shows the list-empty image and the "none"
        // text.
        mStateHelper = StatusLayoutHelper(binding.statusLayout).apply {
            setEmptyState(
                    R.drawable.img_list_empty,
                    getString(R.string.book_comment_page_none)
            )

            setRetryListener {
                commentListViewModel.requestComments()
            }
        }

        // Both read buttons share readBook, which does nothing until the book has loaded.
        binding.bookDetailRead
                .clicks()
                .subscribe {
                    readBook()
                }
                .addTo(disposables)

        binding.bookDetailReadTop
                .clicks()
                .subscribe {
                    readBook()
                }
                .addTo(disposables)

        // Tapping the input bar opens the comment dialog only for a logged-in user; otherwise the
        // login screen opens.
        binding.commentEditInputGroup
                .clicks()
                .subscribe {
                    requireLoginThen {
                        dialogShown = true
                       CommentDialogFragment.newInstance(bookId)
                                .show(childFragmentManager, "CommentDialogFragment")
                    }
                }
                .addTo(disposables)

        commentAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
                // The item data is cast to Comment; the like icon and count sit inside the clicked
                // child view v.
                val comment = adapter.data[position] as Comment

                // Taps on a comment that is already selected are ignored, so a liked row never
                // animates again.
                if (!comment.isSelected) {
                    val rightDrawable = v.findViewById<ImageView>(R.id.item_vote_number_iv)
                    // From API 24 the platform inflates animated vectors itself; the compat drawable is built here.
                    val ad = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.ic_like)!!
                    rightDrawable.setImageDrawable(ad)
                    // The count text turns the theme color only on API 23 and later, while the
                    // icon animates on every level.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val textView = v.findViewById<TextView>(R.id.tv_vote_number)
                        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_color))
                    }
                    ad.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable?) {
                            // isSelected is checked again when the animation ends, so a comment
                            // marked during the animation is not voted twice.
                            if (!comment.isSelected) {
                                addLike(position, comment)
                            }
                        }
                    })

                    ad.start()

                }
            }
        })

        // Each load-more request asks the list model for its next page.
        commentAdapter.setOnLoadMoreListener({
            commentListViewModel.requestComments()
        }, binding.commentList)

        // Opens the comment dialog straight away when the screen is started with a score or the
        // rating flag. Both the flag and scoreCode are cleared after use.
        if (scoreCode != 0 || clickRatingCode) {
            clickRatingCode = false
            scoreCode = 0
            dialogShown = true
            CommentDialogFragment.newInstance(bookId)
                    .show(childFragmentManager, "CommentDialogFragment")
        }
    }

    // Runs the action when a user is logged in, otherwise opens the login screen
    fun requireLoginThen(starter: () -> Unit) {
        // A userId above 0 counts as logged in. The login result comes back through
        // onActivityResult with REQUEST_LOGIN.
        if (RepositoryProvider.userId() > 0) {
            starter()
        } else {
            startActivityForResult(LoginActivity.createIntent(requireContext(), "comment_all"), REQUEST_LOGIN)
        }
    }

    /**
     * The like goes through the login check before reaching voteClicks. Without a login it opens
     * the login screen, and nothing is marked selected.
     */
    fun addLike(position: Int, comment: Comment) {
        requireLoginThen {
            commentListViewModel.voteClicks.onNext(Pair(position, comment))
        }
    }

    private fun readBook() {
        if (book == null) return
        // Opens the reader for bookId, tagged with the "comment_all" source used by the tracking
        // methods.
        ReaderActivity.start(requireContext(),
                bookId,
                0,
                false,
                "comment_all"
        )
    }


    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? {
        // Both tracking hooks report the same "comment_all" name, so screen views and properties
        // match.
        return JSONObject().put("\$title", "comment_all")
    }

    override fun getScreenUrl(): String? {
        return "comment_all"
    }

    private fun setupCount(count: Int) {
        // The title string is a format pattern that receives the count, e.g. 12 gives its text
        // with 12 in place.
        binding.countText.text = getString(R.string.book_detail_comment_title).format(count)
    }

    private fun setupBook(book: BookInfo) {

        binding.toolbar.title = book.name
        this.book = book
        Glide.with(binding.coverImage.context)
                .load(book.cover?.vert)
                .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.coverImage)

        binding.titleText.text = book.name
        binding.categoryText.text = book.category
        // Status 2 gives the finished label in grey; any other value gives the publishing label in
        // green.
        binding.statusText.setText(
                if (book.status == 2) R.string.book_finished_briefness_new
                else R.string.book_publishing_briefness)
        binding.statusText.setTextColor(Color.parseColor(
                if (book.status == 2) "#666666" else "#7ED321"))
        val ageClass = book.ageClass
        // An empty age class hides the group with INVISIBLE, which keeps its space in the layout.
        // An unknown class falls back to the 18+ icon.
        if (ageClass.isNotEmpty()) {
            binding.bookDetailAgeClassGroup.visibility = View.VISIBLE
            val text = getString(R.string.book_detail_age_class) + ageClass
            binding.ageClassText.text = text
            val image = ContextCompat.getDrawable(requireContext(), when (ageClass) {
                "10+" -> R.drawable.ic_age_class_10
                "13+" -> R.drawable.ic_age_class_13
                "17+" -> R.drawable.ic_age_class_17
                "18+" -> R.drawable.ic_age_class_18
                else -> R.drawable.ic_age_class_18
            })
            binding.ageClassImage.setImageDrawable(image)
        } else {
            binding.bookDetailAgeClassGroup.visibility = View.INVISIBLE
        }
    }

    private fun setupCommentsList(resource: Resource<CommentPage<Comment>>) {
        // The content view is shown first for every state; only EmptyState2 can switch to the
        // empty view.
        mStateHelper.showContent()
        val page = resource.data
        when(val action = resource.state){
            SuccessState ->{
                mStateHelper.showContent()
                page?.let{
                    editFocus = false
                    // A first page replaces the adapter data and later pages are appended. After a
                    // login reload the list was cleared, so it is replaced.
                    if (commentAdapter.data.size != 0) {
                        commentAdapter.addData(it.comments)
                    } else {
                        commentAdapter.setNewData(it.comments)
                    }
                    // A next of -1 marks the last page: the end footer is shown and load-more is
                    // turned off.
                    if (it.next == -1) {
                        commentAdapter.loadMoreEnd()
                        commentAdapter.setEnableLoadMore(false)
                    } else {
                        commentAdapter.setEnableLoadMore(true)
                        commentAdapter.loadMoreComplete()
                    }
                }
            }
            is ErrorState ->{
                // With no rows the content stays shown and only a toast appears; with rows, the
                // load-more footer switches to its failed state.
                if(commentAdapter.data.isEmpty()){
                    mStateHelper.showContent();
                } else {
                    commentAdapter.loadMoreFail()
                }
                val strMsg = ErrorMessages.getMessage(requireContext(), action.message, action.code)
                CommonUtils.showToast(context, strMsg)
            }
            LoadingState -> {
                if(commentAdapter.data.isEmpty()){
                    mStateHelper.showContent();
                }
            }
            EmptyState2 ->{
                if(editFocus){
                    editFocus = false
                }
                // If the page reports a nonzero total or rows are already shown, paging just
                // stops. Only a truly empty result shows the empty state.
                if (page != null && page.total != 0 || commentAdapter.data.isNotEmpty()){
                    commentAdapter.setEnableLoadMore(false)
                } else {
                    mStateHelper.showEmpty()
                }
            }
            EmptyState ->{
                // Shows the end-of-list footer instead of hiding it.
                commentAdapter.loadMoreEnd(false)
            }
        }
    }

    /**
     * Success redraws the voted row by its position, and an error shows a toast built from the
     * message and code. Other states change nothing.
     */
    private fun voteResult(state: Resource<Pair<Int, Comment>>) {
        val pair = state.data

        when (val action = state.state) {
            is SuccessState -> {
                pair?.let {
                    commentAdapter.notifyItemChanged(it.first)
                }
            }
            is ErrorState -> {
                val strMsg = ErrorMessages.getMessage(requireContext(), action.message, action.code)
                CommonUtils.showToast(context, strMsg)
            }
        }
    }

    companion object {
        // Request code of the login screen
        private const val REQUEST_LOGIN = 633
    }

}
