/*
 * Shows one book's detail screen. It takes the book id from the "book_id" extra or from a
 * deep-link path, then builds a view model around that id and the shared repositories. onCreate
 * wires the views and subscribes render methods to the view model's streams. onAttachedToWindow
 * then starts the loads whose results feed those streams. Sections for recommendations, the
 * author's other books and topics are appended to one grid adapter as they arrive. Comments are
 * handed to an embedded fragment. Subscriptions live in two containers, and onDestroy disposes
 * both.
 */
package com.evbetor.app.ui.bookdetail

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.jakewharton.rxbinding3.view.clicks
import com.evbetor.app.BaseActivity
import com.evbetor.app.data.RepositoryProvider
import com.evbetor.app.image.BlurTransformation
import com.evbetor.app.ui.bookdetail.comment.DetailCommentListFragment
import com.evbetor.app.ui.reader.dialog.RewardDialog
import com.evbetor.app.util.NumberFormatter
import com.elritix.data.BookDataRepository
import com.elritix.data.BookExtensionMapper
import com.elritix.data.CommentCacheAction
import com.elritix.data.CommentDataRepository
import com.elritix.data.CommentListMapper
import com.elritix.data.transform.ExceptionTransform
import com.elritix.domain.model.AuthorBook
import com.elritix.domain.model.Book
import com.elritix.domain.model.BookExtension
import com.elritix.domain.model.BookTopic
import com.elritix.domain.model.CommentList
import com.elritix.domain.model.Recommend
import com.lanmevia.i18n.app.R
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotterknife.bindView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import unnamed.BookDetailClickConsumer
import java.util.ArrayList
import java.util.regex.Pattern
import elritix.io.component.graphic.GlideApp
import elritix.io.component.utils.DensityUtils
import elritix.io.component.utils.SystemBarHelper
import elritix.io.component.utils.toast
import elritix.io.component.widget.ExpandableTextView
import elritix.io.component.widget.FlowLayout

/**
 * Most views and flags are internal rather than private because listener and click objects built
 * with this activity as an argument read and drive them.
 */
class BookDetailActivity : BaseActivity() {

    companion object {
        /**
         * The id travels as a string extra, and onCreate parses it back with toInt.
         */
        fun start(context: Context, bookId: Int) {
            val intent = Intent(context, BookDetailActivity::class.java)
            intent.putExtra("book_id", bookId.toString())
            context.startActivity(intent)
        }
    }

    /**
     * Each view is looked up on first access, so none may be touched before setContentView in
     * onCreate.
     */
    internal val mViewToolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    internal val mViewList: RecyclerView by lazy { findViewById<RecyclerView>(R.id.book_detail_list) }
    internal val mViewTitle: TextView by lazy { findViewById<TextView>(R.id.book_detail_title) }
    internal val mViewCategory: TextView by lazy { findViewById<TextView>(R.id.book_detail_category) }
    internal val mViewCover: AppCompatImageView by lazy { findViewById<AppCompatImageView>(R.id.book_detail_cover) }
    internal val mViewCoverBlur: AppCompatImageView by lazy { findViewById<AppCompatImageView>(R.id.book_detail_cover_blur) }
    internal val mViewRating: RatingBar by lazy { findViewById<RatingBar>(R.id.book_detail_rating) }
    internal val mViewRatingNumber: TextView by lazy { findViewById<TextView>(R.id.book_detail_rating_number) }
    internal val mViewDesc: ExpandableTextView by lazy { findViewById<ExpandableTextView>(R.id.book_detail_desc) }
    internal val mViewDescArrow: ImageView by lazy { findViewById<ImageView>(R.id.book_detail_desc_arrow) }
    internal val mViewDescTip: TextView by lazy { findViewById<TextView>(R.id.book_detail_desc_tip) }
    /**
     * The tag row is bound through kotterknife's bindView rather than lazy findViewById; it is
     * likewise resolved on first use.
     */
    internal val mViewTags: FlowLayout by bindView(R.id.book_detail_tags)
    internal val mViewWords: TextView by lazy { findViewById<TextView>(R.id.book_detail_words) }
    internal val mViewLatestChapter: TextView by lazy { findViewById<TextView>(R.id.book_detail_latest_chapter) }
    internal val mViewIndex: View by lazy { findViewById<View>(R.id.book_detail_index) }
    internal val mViewRemarkOn: View by lazy { findViewById<View>(R.id.remark_on_group) }
    internal val mViewOnlineNumber: TextView by lazy { findViewById<TextView>(R.id.book_detail_online_numbers) }
    internal val mViewOnDetail: TextView by lazy { findViewById<TextView>(R.id.remark_on_detail) }
    internal val mViewTopPanel: FrameLayout by bindView(R.id.topPanel)
    internal val mViewShare: View by lazy { findViewById<View>(R.id.book_detail_share) }
    internal val mViewAdd: TextView by lazy { findViewById<TextView>(R.id.book_detail_add) }
    internal val mViewRead: TextView by lazy { findViewById<TextView>(R.id.book_detail_read) }
    internal val mViewPraise: View by lazy { findViewById<View>(R.id.book_detail_praise) }
    internal val mViewReward: View by lazy { findViewById<View>(R.id.book_detail_reward) }
    internal val mViewContainer: NestedScrollView by lazy { findViewById<NestedScrollView>(R.id.book_detail_container) }
    internal val mViewEditComment: View by lazy { findViewById<View>(R.id.detail_comment_item_edit) }
    internal val mViewCommentTab: MagicIndicator by lazy { findViewById<MagicIndicator>(R.id.magic_indicator_tab) }
    internal val mViewCommentAll: View by lazy { findViewById<View>(R.id.detail_comment_all) }

    /**
     * Every section (header plus items) is appended to this single adapter, so sections appear in
     * the order their streams emit.
     */
    private val mAdapter by lazy { BookDetailAdapter() }
    /**
     * The view model captures bookId when it is first created. Its first access in onCreate comes
     * after bookId has been resolved, so no view model access may move above the id parsing.
     */
    internal val mViewModel by lazy {
        BookDetailViewModel(
            bookId,
            RepositoryProvider.bookRepository(),
            RepositoryProvider.userRepository(),
            RepositoryProvider.recommendRepository(),
            RepositoryProvider.commentRepository(),
            RepositoryProvider.bookTopicRepository()
        )
    }
    /**
     * Holds the activity's own subscriptions: view-model streams and view clicks. Load requests go
     * to the view model's container instead.
     */
    private val mDisposable by lazy { CompositeDisposable() }
    /**
     * The same two-element array is reused for every gradient update, so scrolling allocates
     * nothing new.
     */
    private val mGradientColors = intArrayOf(0, 0)
    private val mGradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, mGradientColors)
    internal val mArgbEvaluator = ArgbEvaluator()
    internal val mCommentTabTitles = ArrayList<String>()
    private lateinit var mDetailCommentListFragment: DetailCommentListFragment
    internal val mLocation = IntArray(2)
    /**
     * Stays -1 when there is no extra and no recognised deep-link path.
     */
    private var bookId = -1
    internal var mHasLoadedComments = false
    private var mBook: Book? = null

    /**
     * Runs after onCreate, so the stream subscriptions are already in place when these loads
     * start. Every load is registered with the view model so onDestroy can cancel it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        mViewModel.addDisposable(
            mViewModel.bookRepository.getBook(mViewModel.bookId).c(BookLoadAction(mViewModel)).f()
                .a(BookResultAction(mViewModel)).c()
        )

        // Reads the local extension row for this book. A fallback extension is built from the book
        // id with zeroed counters, an empty string and false flags.
        mViewModel.addDisposable(
            (mViewModel.bookRepository as BookDataRepository).store.getLocal().dbManager.database
                .bookExtensionDao().loadBookExtension(mViewModel.bookId)
                .c(BookExtensionMapper)
                .a(BookExtension(mViewModel.bookId, 0, 0, 0, "", 0L, false, false, 0, false))
                .a(BookExtensionAction(mViewModel)).c()
        )

        // Fetches the detail-page comments from the remote API. Errors are passed through
        // ExceptionTransform, and the request is subscribed on the RxJava io scheduler.
        val commentRepository = mViewModel.commentRepository as CommentDataRepository
        mViewModel.addDisposable(
            commentRepository.store.getRemote().client.api().bookDetailComment(mViewModel.bookId)
                .compose(ExceptionTransform.transformer())
                .c(CommentListMapper)
                .c(CommentCacheAction(commentRepository))
                .subscribeOn(Schedulers.io())
                .e(CommentResultMapper)
                .c(CommentsLoadedAction(mViewModel))
                .e()
        )

        // Requests the same book a second time; this chain feeds the author's-other-books section.
        mViewModel.addDisposable(
            mViewModel.bookRepository.getBook(mViewModel.bookId)
                .c(OtherBooksAction(mViewModel))
                .d()
                .e()
        )

        // Starts from the current user and chains the recommendation load, then the topic load.
        mViewModel.addDisposable(
            mViewModel.userRepository.getUser().a(RecommendLoadAction(mViewModel))
                .a(BookTopicLoadAction(mViewModel)).c()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.book_detail_frag)

        // An explicit extra wins. Without it, the id comes from the intent's URI path.
        val bookIdStr = intent.getStringExtra("book_id")
        if (bookIdStr == null) {
            val uri = intent.data
            if (uri != null) {
                val path = uri.path ?: ""
                val regex = Pattern.compile("/book/(\\d+)")
                // matches() needs the whole path to fit, for example "/book/42" gives 42. A longer
                // path such as "/book/42/x" falls through to the second pattern.
                if (Regex(regex.pattern()).matches(path)) {
                    val matcher = regex.matcher(path)
                    if (matcher.find()) {
                        bookId = matcher.group(1)?.toInt() ?: 0
                    }
                } else {
                    // find() is unanchored, so "/m/novel/detail/7" still yields 7. A path matching
                    // neither pattern leaves bookId at -1.
                    val m = Pattern.compile("/novel/detail/(\\d+)").matcher(path)
                    if (m.find()) {
                        bookId = m.group(1)?.toInt() ?: 0
                    }
                }
            }
        } else {
            // The extra must be a decimal integer string; otherwise toInt throws
            // NumberFormatException.
            bookId = bookIdStr.toInt()
        }

        val toolbar = mViewToolbar
        toolbar.title = getString(R.string.book_detail)
        toolbar.setNavigationOnClickListener { finish() }

        SystemBarHelper.setTranslucent(window, true)

        // Three columns. Nested scrolling is off so the list scrolls with the outer
        // NestedScrollView instead of on its own.
        val manager = GridLayoutManager(this, 3)
        mViewList.layoutManager = manager
        mViewList.adapter = mAdapter
        mViewList.isNestedScrollingEnabled = false

        mViewAdd.isEnabled = true
        mViewList.addOnItemTouchListener(DetailItemClickListener(this))
        mViewList.addOnItemTouchListener(DetailItemChildClickListener(this))
        mViewContainer.setOnScrollChangeListener(ContainerScrollListener(this))
        // Order matters: index 0 is the recommended tab and index 1 the latest tab, the same
        // indexes showComments and onCommentTabSelected use.
        mCommentTabTitles.add(getString(R.string.comment_tab_recommend))
        mCommentTabTitles.add(getString(R.string.comment_tab_latest))
        val navigator = CommonNavigator(this)
        navigator.setAdapter(CommentTabNavigatorAdapter(this))
        mViewCommentTab.setNavigator(navigator)

        // The layout must hold a DetailCommentListFragment under this id; if it is missing or of
        // another type, the cast throws.
        mDetailCommentListFragment =
            supportFragmentManager.findFragmentById(R.id.fragment) as DetailCommentListFragment

        // hide() exposes each view-model stream only as an Observable, and each stream is routed
        // to its own render method.
        mDisposable.add(mViewModel.mMessage.hide().subscribe { showMessage(it) })
        mDisposable.add(mViewModel.mBook.hide().subscribe { setupBook(it) })
        mDisposable.add(mViewModel.mOtherBooksObserver.hide().subscribe { showAuthorOtherBook(it) })
        mDisposable.add(mViewModel.mCommentsObserver.hide().subscribe { showComments(it) })
        mDisposable.add(mViewModel.mRecommendBooksObserver.hide().subscribe { showRecommend(it) })
        mDisposable.add(mViewModel.mExtension.hide().subscribe { showBookExtension(it) })
        mDisposable.add(mViewModel.mBookTopicObserver.hide().subscribe { showBookTopic(it) })
        mDisposable.add(mViewRead.clicks().subscribe(BookDetailClickConsumer(4, this)))

        // Add clicks pass through one BookDetailClickConsumer before reaching a second one built
        // with a different code.
        mDisposable.add(
            mViewAdd.clicks().b(BookDetailClickConsumer(0, this)).subscribe(BookDetailClickConsumer(1, this))
        )
        mDisposable.add(mViewShare.clicks().subscribe(BookDetailClickConsumer(5, this)))
        // Praise and reward both go through checkLogin first.
        mDisposable.add(mViewPraise.clicks().subscribe {
            checkLogin {
                val disposable = mViewModel.bookRepository.praiseBook(mViewModel.bookId, 10)
                    .a(PraiseResultAction(mViewModel)).e()
                mViewModel.addDisposable(disposable)
            }
        })
        mDisposable.add(mViewReward.clicks().subscribe {
            checkLogin {
                // mBook is set only by setupBook, so a tap before the book has loaded opens no
                // dialog.
                val book = mBook
                if (book != null) {
                    RewardDialog().show(supportFragmentManager, book)
                }
            }
        })
        // The description text, its tip and its arrow share one subscriber, so a tap on any of the
        // three is handled the same way.
        mDisposable.add(Observable.merge(
            mViewDesc.clicks(),
            mViewDescTip.clicks(),
            mViewDescArrow.clicks()
        ).subscribe(BookDetailClickConsumer(2, this)))
        mDisposable.add(mViewIndex.clicks().subscribe(BookDetailClickConsumer(3, this)))
        mDisposable.add(mViewEditComment.clicks().subscribe {
            checkLogin { CommentDialog.create(this).show(bookId, 0) }
        })
        mViewCommentAll.setOnClickListener(CommentAllClickListener(this))
    }

    /**
     * The view model is created by this activity, so the activity also disposes the view model's
     * pending loads here.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDisposable.dispose()
        mViewModel.disposables.dispose()
    }

    /**
     * Writes both ends into the shared array and sets it on the drawable again. It then reassigns
     * the top panel's background so the new colours are drawn.
     */
    fun setGradientColors(start: Int, end: Int) {
        mGradientColors[0] = start
        mGradientColors[1] = end
        mGradientDrawable.colors = mGradientColors
        mGradientDrawable.invalidateSelf()
        mViewTopPanel.background = mGradientDrawable
    }

    private fun showMessage(message: String) {
        applicationContext.toast(message)
    }

    /**
     * The add button is disabled only when the book is in the library. Otherwise it is re-enabled,
     * which undoes an earlier setAlreadyAdded.
     */
    private fun showBookExtension(extension: BookExtension) {
        if (extension.inLibrary) {
            setAlreadyAdded()
        } else {
            mViewAdd.isEnabled = true
        }
        // An empty readChapterTitle means no reading progress, so the button offers to start
        // reading; any title switches it to continue reading.
        mViewRead.text = getString(
            if (extension.readChapterTitle.isEmpty()) R.string.detail_start_reading else R.string.continue_reading
        )
    }

    /**
     * Picks the tab to show. Recommended comments come first, and latest comments are used only
     * when there are no recommended ones. The chosen index is stored in the tag of the "all
     * comments" view.
     */
    private fun showComments(commentList: CommentList) {
        val recommendComments = commentList.recommendComments
        val latestComments = commentList.latestComments
        if (recommendComments.isNullOrEmpty()) {
            // When both lists are empty, the tab index is reset to 0 and the fragment keeps its
            // current contents.
            if (latestComments.isNullOrEmpty()) {
                mViewCommentAll.tag = 0
                mViewCommentTab.b(0)
                return
            }
            // For example, with no recommended comments and three latest ones, the tag becomes 1
            // and the fragment gets the three latest.
            mViewCommentAll.tag = 1
            mViewCommentTab.b(1)
            mDetailCommentListFragment.setComments(latestComments)
        } else {
            mViewCommentAll.tag = 0
            mViewCommentTab.b(0)
            mDetailCommentListFragment.setComments(recommendComments)
        }
    }

    /**
     * Builds a header from the recommendation title followed by one item per book, each carrying
     * the recommendation type. An empty book list adds no section, not even a header.
     */
    private fun showRecommend(data: Recommend) {
        val entities = ArrayList(data.books.map { BookDetailAdapter.RecommendItem(data.type, it) })
        if (data.books.isEmpty()) return
        val recommendList = arrayListOf<MultiItemEntity>(BookDetailAdapter.HeaderItem(data.title))
        recommendList.addAll(entities)
        mAdapter.addData(recommendList)
    }

    /**
     * Adds a fixed "author's other books" header and one item per book. Nothing is added when the
     * list is empty.
     */
    private fun showAuthorOtherBook(bookList: List<AuthorBook>) {
        val entities = ArrayList(bookList.map { BookDetailAdapter.AuthorBookItem(it) })
        if (entities.isEmpty()) return
        val authorBookList = arrayListOf<MultiItemEntity>(
            BookDetailAdapter.HeaderItem(getString(R.string.detail_author_other_book))
        )
        authorBookList.addAll(entities)
        mAdapter.addData(authorBookList)
    }

    /**
     * The topic header carries both a title and a "more" label, unlike the other two section
     * headers.
     */
    private fun showBookTopic(topics: List<BookTopic>) {
        val entities = ArrayList(topics.map { BookDetailAdapter.TopicItem(it) })
        if (entities.isEmpty()) return
        val topicList = arrayListOf<MultiItemEntity>(
            BookDetailAdapter.HeaderItem(
                getString(R.string.book_topic_detail_title),
                getString(R.string.book_topic_detail_more)
            )
        )
        topicList.addAll(entities)
        mAdapter.addData(topicList)
    }

    /**
     * Stored so that the reward dialog can be opened with the loaded book.
     */
    private fun setupBook(book: Book) {
        mBook = book
        val book2 = book
        mViewTitle.text = book2.name
        mViewCategory.text = book2.category
        val asset = book2.cover
        // Both cover images load the same URL with a null-safe asset. The sharp cover shows a
        // placeholder while loading and a default cover on failure.
        GlideApp.with(this).load(asset?.url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .into(mViewCover)
        // The background copy is downsampled to 90x120 before blurring, with plain white as its
        // placeholder.
        GlideApp.with(this).load(asset?.url)
            .override(90, 120)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(
                RequestOptions().placeholder(R.color.white).error(R.drawable.default_cover)
                    .transform(BlurTransformation(this))
            )
            .into(mViewCoverBlur)
        mViewRatingNumber.text = String.format(
            getString(R.string.detail_vote_number), NumberFormatter.format(book2.voteNumber())
        )
        // The rating starts at 3 and adds one star per 2000 votes. For example, 1000 votes gives
        // 3.5.
        mViewRating.rating = 3 + book2.voteNumber() / 2000f
        // Status 2 is the only status treated as finished. It selects the finished label and a
        // chapter count; any other status shows the last chapter title.
        val finished = book2.status == 2
        mViewWords.text = String.format(
            getString(R.string.detail_status_word_count),
            getString(if (finished) R.string.book_finished_briefness else R.string.book_publishing_briefness),
            NumberFormatter.format(book2.wordCount.toLong())
        )
        if (book2.status == 2) {
            mViewLatestChapter.text = String.format(
                getString(R.string.detail_complete_and_count), book2.chapterCount
            )
        } else {
            mViewLatestChapter.text = String.format(
                getString(R.string.detail_update_progress), book2.lastChapterTitle
            )
        }
        mViewDesc.setArrowView(mViewDescArrow)
        mViewDesc.setTipView(mViewDescTip)
        mViewDesc.text = if (book2.intro.isEmpty()) getString(R.string.detail_no_intro) else book2.intro
        if (book2.tags().isNotEmpty()) {
            // Tags are separated by commas (ASCII or full-width) or whitespace
            val tags = Regex("[,\uff0c\\s]").split(book2.tags(), 0)
            // Clearing first keeps the row from collecting duplicate tags if the book stream emits
            // again.
            mViewTags.removeAllViews()
            // Visibility 0 is View.VISIBLE. The row is shown even without tags, because the
            // add-tag button is always appended last.
            mViewTags.visibility = 0
            for (tag in tags.filter { it.isNotEmpty() }) {
                val textView = TextView(this)
                textView.setPadding(
                    DensityUtils.dpToPx(13.0f).toInt(), DensityUtils.dpToPx(2.0f).toInt(),
                    DensityUtils.dpToPx(13.0f).toInt(), DensityUtils.dpToPx(2.0f).toInt()
                )
                textView.setBackgroundResource(R.drawable.bg_detail_tag)
                textView.setTextColor(Color.parseColor("#ff666666"))
                // -2 is WRAP_CONTENT for both width and height.
                textView.layoutParams = LinearLayoutCompat.LayoutParams(-2, -2)
                textView.text = tag
                mViewTags.addView(textView)
            }
            addTagView()
        } else {
            mViewTags.removeAllViews()
            mViewTags.visibility = 0
            addTagView()
        }
        mViewOnDetail.text = book2.remark()
        // 8 is View.GONE, so the remark group is hidden when the remark is empty.
        mViewRemarkOn.visibility = if (book2.remark().isNotEmpty()) 0 else 8
        mViewOnlineNumber.text = String.format(
            getString(R.string.detail_read_online_number),
            NumberFormatter.format(book2.readNumber.toLong())
        )
    }

    private fun addTagView() {
        // The button is inflated against the tag row to get matching layout params, but it is not
        // attached there. It is added explicitly below, after the tags.
        val view = layoutInflater.inflate(R.layout.item_detail_add_tag, mViewTags, false)
        view.setOnClickListener {
            checkLogin {
                // After a login check, opens the tag dialog for the current book id.
                val dialog = BookTagDialog.create(this)
                dialog.bookId = bookId
                dialog.show()
            }
        }
        mViewTags.addView(view)
    }

    /**
     * Marks the book as added and disables the button. Only showBookExtension with a
     * not-in-library extension enables it again.
     */
    fun setAlreadyAdded() {
        mViewAdd.text = getString(R.string.detail_already_detail)
        mViewAdd.isEnabled = false
    }

    /**
     * Uses the latest comment list held by the view model. Before any comments arrive, only the
     * tag and tab state change. After that, index 0 shows recommended comments and any other index
     * shows latest ones, whether or not that list is empty.
     */
    fun onCommentTabSelected(position: Int) {
        mViewCommentAll.tag = position
        mViewCommentTab.b(position)
        val commentList = mViewModel.mCommentsObserver.value
        if (commentList != null) {
            val comments = if (position == 0) commentList.recommendComments else commentList.latestComments
            mDetailCommentListFragment.setComments(comments)
        }
    }
}
