/*
 * Shows a book's detail page. onCreate resolves the book id from a "book_id" string extra, or from
 * a /book/<n> or /novel/detail/<n> link path. It then wires the views and lists, and connects each
 * view-model stream and click to a handler object built around this activity. Every view-model
 * stream is moved to the main thread, and every subscription goes into one CompositeDisposable;
 * onDestroy disposes it together with the view model's own subscriptions. onAttachedToWindow and
 * onResume start the data requests, whose results come back through those streams, while gift
 * selection plays a pop-in animation and scrolling fades the top panel to white.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.holder.ObjectHolder
import app.model.BookInfo
import app.util.WindowUtils
import com.jakewharton.rxbinding3.view.clicks
import app.tracking.AppEvents
import com.facebook.shimmer.ShimmerFrameLayout
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.view.manager.SpacingItemDecoration
import com.evbetor.app.widget.ScoreViewModel
import com.evbetor.app.widget.ScoreViewModelFactory
import com.evbetor.app.widget.StarView
import com.telrezo.app.analytics.ExposureViewModel
import com.telrezo.app.analytics.ViewModelFactory
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.reward.SwitchConsumer
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.SubscribeItemClickListener
import com.lanmevia.i18n.app.ui.download.ChapterDownloadActivity
import com.lanmevia.i18n.app.ui.gift.GiftSelectionListener
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData
import de.hdodenhof.circleimageview.CircleImageView
import group.deny.reader.widget.PlainTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import elritix.io.component.widget.CustomExpandableTextView
import java.io.Serializable
import java.util.regex.Pattern

/**
 * Shows book infos and chapter list.
 */
class BookDetailActivity : BaseActivity(), GiftSelectionListener, ScreenAutoTracker {

    /**
     * Screen name and title property are reported through the auto-tracking interface this
     * activity implements; the "\$" escape makes the key the literal text $title rather than a
     * string template.
     */
    override fun getScreenUrl(): String = "details"
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "details")

    internal var isLoaded: Boolean = false

    /**
     * Collects every subscription made in onCreate, so that onDestroy can cancel them all in one
     * call.
     */
    private val disposable by lazy { CompositeDisposable() }

    /**
     * Each view is looked up on first access and cached after that, so none of these may be read
     * before setContentView runs in onCreate.
     */
    private val topPanel by lazy { findViewById<View>(R.id.topPanel) }
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val shareTop by lazy { findViewById<TextView>(R.id.share_top) }
    internal val addView by lazy { findViewById<View>(R.id.book_detail_add) }
    internal val addIcon by lazy { findViewById<ImageView>(R.id.book_detail_add_icon) }
    internal val addText by lazy { findViewById<TextView>(R.id.book_detail_add_text) }
    internal val readText by lazy { findViewById<TextView>(R.id.book_detail_read) }
    private val downloadView by lazy { findViewById<View>(R.id.book_detail_download) }
    internal val category by lazy { findViewById<TextView>(R.id.book_detail_category) }
    internal val cover by lazy { findViewById<AppCompatImageView>(R.id.book_detail_cover) }
    internal val coverBlur by lazy { findViewById<AppCompatImageView>(R.id.book_detail_cover_blur) }
    internal val description by lazy { findViewById<CustomExpandableTextView>(R.id.book_detail_desc) }

    internal val serialStatus by lazy { findViewById<TextView>(R.id.book_serial_status) }
    internal val ageClass by lazy { findViewById<TextView>(R.id.book_detail_age_class) }
    internal val ageClassImage by lazy { findViewById<ImageView>(R.id.book_detail_age_class_img) }
    internal val ageClassGroup by lazy { findViewById<View>(R.id.book_detail_age_class_group) }
    internal val divider by lazy { findViewById<TextView>(R.id.book_detail_divider) }
    private val indexView by lazy { findViewById<View>(R.id.book_detail_index) }
    internal val latestChapter by lazy { findViewById<TextView>(R.id.book_detail_latest_chapter) }
    private val bookList by lazy { findViewById<RecyclerView>(R.id.book_detail_list) }

    internal val titleText by lazy { findViewById<TextView>(R.id.book_detail_title) }
    private val scrollContainer by lazy { findViewById<NestedScrollView>(R.id.book_detail_container) }

    internal val tagsView by lazy { findViewById<View>(R.id.book_detail_tags_view) }
    internal val tagsList by lazy { findViewById<RecyclerView>(R.id.book_detail_list_view) }

    internal val remarkOnGroup by lazy { findViewById<View>(R.id.remark_on_group) }
    internal val remarkOnDetail by lazy { findViewById<TextView>(R.id.remark_on_detail) }

    private val chapterLoading by lazy { findViewById<ShimmerFrameLayout>(R.id.book_chapter_loading) }

    private val chapterLayout: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.book_chapter) }
    private val chapterTitle by lazy { findViewById<TextView>(R.id.book_chapter_title) }
    internal val chapterContent by lazy { findViewById<PlainTextView>(R.id.book_chapter_content) }
    internal val chapterButton by lazy { findViewById<TextView>(R.id.book_chapter_button) }
    private val chapterShadow by lazy { findViewById<View>(R.id.book_detail_chapter_shadow) }
    private val chapterDivider by lazy { findViewById<View>(R.id.banner_container_interval) }
    private val firstChapterGroup by lazy { findViewById<FrameLayout>(R.id.book_first_chapter) }

    private val giftSuccessFrame by lazy { findViewById<FrameLayout>(R.id.gift_success_frame) }
    private val giftSuccessImage by lazy { findViewById<ImageView>(R.id.gift_success_image) }
    private val fanList by lazy { findViewById<View>(R.id.item_fans_list) }
    private val headerNoDataView by lazy { findViewById<View>(R.id.user_head_no_data) }
    private val headerView by lazy { findViewById<View>(R.id.user_head_view) }
    private val headerCard1 by lazy { findViewById<CardView>(R.id.user_head_card1) }
    private val headerCard2 by lazy { findViewById<CardView>(R.id.user_head_card2) }
    private val headerCard3 by lazy { findViewById<CardView>(R.id.user_head_card3) }

    internal val header1 by lazy { findViewById<CircleImageView>(R.id.user_head1) }
    internal val header2 by lazy { findViewById<CircleImageView>(R.id.user_head2) }
    internal val header3 by lazy { findViewById<CircleImageView>(R.id.user_head3) }
    internal val sendNum by lazy { findViewById<AppCompatTextView>(R.id.send_num) }
    internal val sendNum2 by lazy { findViewById<AppCompatTextView>(R.id.send_num2) }

    private val sendGiftText by lazy { findViewById<AppCompatTextView>(R.id.book_detail_send_gift) }
    internal val addTagView by lazy { findViewById<View>(R.id.ic_detail_tag_add_view) }

    internal val ratingStar by lazy { findViewById<StarView>(R.id.story_development_rating) }
    internal val authorText by lazy { findViewById<TextView>(R.id.detail_author) }
    internal val wordCountText by lazy { findViewById<TextView>(R.id.detail_word_count) }

    /**
     * Fully transparent white. onContainerScrolled changes this one drawable's colour in place and
     * sets it again as the top panel's background.
     */
    private val placeholderDrawable = ColorDrawable(0x00ffffff)
    private val argbEvaluator = ArgbEvaluator()

    private var isRefreshing: Boolean = false

    /**
     * Stays -1 when the intent carries neither a "book_id" extra nor a matching data URI.
     */
    internal var bookId = -1

    internal var book: BookInfo? = null

    /**
     * Shared with the handlers through detailAdapter; onCreate sets its two sensor callbacks.
     */
    internal val adapter by lazy { MAdapterInitializer() }
    internal val tagAdapter by lazy { BookDetailTagAdapter() }
    /**
     * The lazy view model captures bookId at its first access, so that access must come after
     * onCreate has resolved the id. The first access is the bookInfoSubject subscription, which
     * runs after the id is set; an earlier access would build the view model with -1 for good.
     */
    internal val viewModel by lazy { BookDetailViewModel(bookId, RepositoryProvider.provideBookRepository(), RepositoryProvider.provideUserRepository(), RepositoryProvider.provideRecommendRepository(), RepositoryProvider.provideSearchStore()) }
    internal var items: List<String>? = ArrayList()
    private val location = IntArray(2)

    /**
     * Obtained through ObjectHolder with this activity as owner. Its searchSubject feeds the score
     * handler, and onResume asks it for this book's score.
     */
    private val scoreViewModel: ScoreViewModel by lazy {
        ObjectHolder(this, ScoreViewModelFactory())
            .get(ScoreViewModel::class.java)
    }

    /**
     * Read once from the launching intent, giving "other" when the extra is absent.
     */
    internal val sourcePage: String by lazy {
        intent?.getStringExtra("source_page") ?: "other"
    }

    internal val sensorsViewModel: ExposureViewModel by lazy {
        ObjectHolder(this, ViewModelFactory(0))
            .get(ExposureViewModel::class.java)
    }

    /**
     * Plays a gift pop-in over the page. Both scales bounce through 0, 1, 0.75, 1, 0.85, 1, 1 over
     * 2000 ms, in six steps of about 333 ms. Alpha runs through ten steps of 200 ms, reaching 1
     * within the first step and then holding. A 500 ms fade-out follows, so the whole effect lasts
     * 2500 ms before GiftAnimationEndListener hides the frame.
     */
    override fun onGiftSelected(imageRes: Int) {
        giftSuccessFrame.visibility = View.VISIBLE
        giftSuccessImage.visibility = View.VISIBLE
        giftSuccessImage.setImageResource(imageRes)
        val scaleX =
            ObjectAnimator.ofFloat(
                giftSuccessImage,
                "scaleX",
                0.0f,
                1.0f,
                0.75f,
                1.0f,
                0.85f,
                1.0f,
                1.0f
            )
                .apply {
                    duration = 2000
                }
        val scaleY =
            ObjectAnimator.ofFloat(
                giftSuccessImage,
                "scaleY",
                0.0f,
                1.0f,
                0.75f,
                1.0f,
                0.85f,
                1.0f,
                1.0f
            )
                .apply {
                    duration = 2000
                }
        val alphaGone =
            ObjectAnimator.ofFloat(giftSuccessImage, "alpha", 1.0f, 0.0f).apply {
                duration = 500
            }
        val alphaVisible =
            ObjectAnimator.ofFloat(
                giftSuccessImage,
                "alpha",
                0.0f,
                1.0f,
                1.0f,
                1.0f,
                1.0f,
                1.0f,
                1.0f,
                1.0f,
                1.0f,
                1.0f
            )
                .apply {
                    duration = 2000
                }
        val animatorSet = AnimatorSet()
        // The three animators passed to play and with start together; before(alphaGone) makes the
        // fade-out wait until all three have finished.
        animatorSet.play(scaleX).with(scaleY).with(alphaVisible).before(alphaGone)
        animatorSet.start()
        // The listener is added after start, but the set runs asynchronously on the animation
        // clock, so its end callback still fires.
        animatorSet.addListener(GiftAnimationEndListener())
        // The top-three rewards are refreshed at once, without waiting for the animation to end.
        viewModel.requestRewardTopThree()
    }

    /**
     * The two request codes are handled independently, and any result other than RESULT_OK is
     * ignored. 777 re-requests the top-three rewards. 666 opens the chapter download screen, but
     * only once book has loaded; while book is null nothing happens.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 777) {
            if (resultCode != Activity.RESULT_OK) {
                return
            }
            viewModel.requestRewardTopThree()
        }
        if (requestCode == 666) {
            if (resultCode != Activity.RESULT_OK) {
                return
            }
            book?.let { it ->
                val downloadIntent = Intent(this, ChapterDownloadActivity::class.java)
                downloadIntent.putExtra("book_id", bookId)
                // The cast selects the Serializable overload, so the extra is present with a null
                // value.
                downloadIntent.putExtra("begin_chapter_id", null as Serializable?)
                downloadIntent.putExtra("book_name", it.name ?: "")
                startActivity(downloadIntent)
            }
        }
    }

    /**
     * The platform calls this once the window is attached, which comes after onCreate. The
     * subscriptions set up there therefore already exist when these requests start.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel.observerBook()
        viewModel.observerBookExtension()
        viewModel.requestUser()
        viewModel.getChapter()
        viewModel.requestRewardTopThree()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.book_detail_frag)
        // A "book_id" string extra takes precedence; only when it is absent is the data URI path
        // tried against the two patterns.
        val bookIntentId = intent.getStringExtra("book_id")
        if (bookIntentId == null) {
            val data: Uri? = getIntent().data
            if (data != null) {
                val uriBook = data.path.orEmpty()
                // The first pattern must match the whole path. For example, "/book/42" gives 42,
                // while "/book/42/x" fails and falls through to the second pattern.
                if (Pattern.compile("/book/(\\d+)")
                        .matcher(uriBook).matches()
                ) {
                    // matches() has already succeeded; this fresh matcher's find() is needed only
                    // to capture the digits into a group.
                    val pattern =
                        Pattern.compile("/book/(\\d+)")
                    val matcher = pattern.matcher(uriBook)
                    if (matcher.find()) {
                        // A digit run too long for an Int makes toIntOrNull return null, so bookId
                        // becomes 0.
                        bookId = matcher.group(1)?.toIntOrNull() ?: 0
                    }
                } else {
                    val pattern =
                        Pattern.compile("/novel/detail/(\\d+)")
                    val matcher = pattern.matcher(uriBook)
                    if (matcher.find()) {
                        bookId = matcher.group(1)?.toIntOrNull() ?: 0
                    }
                }
            }
        } else {
            bookId = bookIntentId.toInt()
        }
        // Logs a content-view event carrying the resolved id as text, so an unresolved id is
        // logged as "-1".
        AppEvents.logger.logEventWithBundle(
            bundleOf(
                "fb_content_type" to "product",
                "fb_content_id" to bookId.toString(),
                "fb_currency" to "USD"
            ),
            "fb_mobile_content_view"
        )
        toolbar.title = getString(R.string.book_detail)
        toolbar.setNavigationOnClickListener { finish() }
        // The panel starts transparent and takes on colour only as the page scrolls.
        topPanel.background = placeholderDrawable

        tagsList.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        tagsList.adapter = tagAdapter
        tagsList.addItemDecoration(SpacingItemDecoration(2))

        WindowUtils.setTranslucentStatus(window, true)
        // A three-column grid with its own nested scrolling turned off, so it moves as part of
        // scrollContainer instead of scrolling separately.
        bookList.layoutManager = GridLayoutManager(this, 3)
        bookList.adapter = adapter
        bookList.isNestedScrollingEnabled = false
        // Two item-touch listeners are attached to the book list and one to the tags list; each is
        // built with this activity and its own integer.
        bookList.addOnItemTouchListener(SubscribeItemClickListener(this, 1))
        bookList.addOnItemTouchListener(BookDetailItemClickListener(this, 0))
        adapter.coverSensorCallback = createCoverSensorCallback()
        adapter.itemSensorCallback = createItemSensorCallback()
        // Each scroll passes the container's new vertical offset to onContainerScrolled.
        scrollContainer.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ -> onContainerScrolled(scrollY) })
        tagsList.addOnItemTouchListener(BookDetailItemClickListener(this, 1))
        // hide() exposes the subject only as an Observable, and observeOn moves every emission to
        // the main thread before the handler touches any views.
        viewModel.bookInfoSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(Function1Wrapper(6, ensureSubscribeMessage())).let { disposable.add(it) }
        viewModel.loadingSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(SwitchConsumer(26, ensureSubscribeBook())).let { disposable.add(it) }
        viewModel.errorSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(SwitchConsumer(28, ensureSubscribeOtherBook())).let { disposable.add(it) }
        viewModel.resultSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(SwitchConsumer(29, ensureSubscribeRecommend())).let { disposable.add(it) }
        viewModel.commentSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(Function1Wrapper(0, ensureSubscribeBookExtension())).let { disposable.add(it) }
        viewModel.rewardSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(Function1Wrapper(1, ensureSubscribeBookList())).let { disposable.add(it) }
        viewModel.chapterSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(Function1Wrapper(2, ensureSubscribeChapterDetail())).let { disposable.add(it) }
        // Click streams get no observeOn; their handlers run wherever the click events are
        // emitted.
        readText.clicks().subscribe(Function1Wrapper(3, ensureSubscribeRead())).let { disposable.add(it) }
        addView.clicks().subscribe(Function1Wrapper(4, ensureSubscribeAdd())).let { disposable.add(it) }
        addTagView.clicks().subscribe(Function1Wrapper(5, ensureSubscribeAddTag())).let { disposable.add(it) }
        indexView.clicks().subscribe(Function1Wrapper(7, ensureSubscribeIndex())).let { disposable.add(it) }
        chapterButton.clicks().subscribe(Function1Wrapper(8, ensureSubscribeChapterButton())).let { disposable.add(it) }
        // A tap on the description only resets isRefreshing.
        description.setOnClickListener { isRefreshing = false }
        // For this stream and for the tag, rank and score streams, the handler runs inside
        // doOnNext. The argument-less subscribe() only keeps the stream active.
        viewModel.dismissSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Function1Wrapper(9, ensureSubscribeRewardInfo())).subscribe().let { disposable.add(it) }
        sendGiftText.clicks().subscribe(Function1Wrapper(10, ensureSubscribeFanRank())).let {
            disposable.add(
                it
            )
        }
        fanList.clicks().subscribe(Function1Wrapper(11, ensureSubscribeFansList())).let {
            disposable.add(
                it
            )
        }
        downloadView.clicks().subscribe(Function1Wrapper(12, ensureSubscribeMDownLoad())).let {
            disposable.add(
                it
            )
        }
        viewModel.tagSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext(SwitchConsumer(23, ensureSubscribeLibraryFull())).subscribe().let { disposable.add(it) }
        viewModel.rankSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext(SwitchConsumer(24, ensureSubscribeDelFull())).subscribe().let { disposable.add(it) }
        scoreViewModel.searchSubject
            .hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext(SwitchConsumer(25, ensureSubscribeScore())).subscribe().let { disposable.add(it) }
        shareTop.clicks()
            .subscribe(SwitchConsumer(27, ensureSubscribeMShareTop())).let {
                disposable.add(
                    it
                )
            }
    }

    /**
     * Disposing stops every handler from reaching this destroyed activity, and the view model's
     * own subscriptions are cleared as well.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
        viewModel.clearDisposables()
    }

    /**
     * Re-requests the score each time the page comes to the foreground, for example after
     * returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        scoreViewModel.searchScore(bookId)
    }

    /** Hides the gift frame once the gift animation has played. */
    private inner class GiftAnimationEndListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            giftSuccessFrame.visibility = View.GONE
        }
    }

    /**
     * As the page scrolls the cover out from under the top panel, the panel fades from clear to
     * white (fully white once the cover's bottom has passed it).
     */
    private fun onContainerScrolled(scrollY: Int) {
        cover.getLocationInWindow(location)
        // The fade spans the distance the cover's bottom edge travels up to the panel's height.
        // coerceAtLeast(1) prevents a zero or negative divisor when the cover is shorter than the
        // panel. For example, with the cover's bottom at 600 and the panel 200 high, range is 400:
        // scrollY 100 gives fraction 0.25, about quarter-opaque white, and scrollY 400 or more
        // gives opaque white.
        val range = (cover.bottom - topPanel.height).coerceAtLeast(1)
        val fraction = (scrollY.toFloat() / range).coerceIn(0f, 1f)
        // ArgbEvaluator returns Any, hence the cast. The literal 0xffffffff is a Long in Kotlin,
        // so it needs toInt().
        placeholderDrawable.color = argbEvaluator.evaluate(fraction, 0x00ffffff, 0xffffffff.toInt()) as Int
        topPanel.background = placeholderDrawable
    }

    /* The views and list under the names the screen's handlers use. */
    internal val mViewHeaderCard1 get() = headerCard1
    internal val mViewHeaderCard2 get() = headerCard2
    internal val mViewHeaderCard3 get() = headerCard3
    internal val mViewHeaderNoView get() = headerNoDataView
    internal val mViewHeaderView get() = headerView
    internal val addImage get() = addIcon
    internal val mViewChapterShadow get() = chapterShadow
    internal val mViewChapterName get() = chapterTitle
    internal val mViewChapterLoading get() = chapterLoading
    internal val mViewChapterLayout get() = chapterLayout
    internal val mViewChapterGroup get() = firstChapterGroup
    internal val mViewChapterDivider get() = chapterDivider
    internal val detailAdapter get() = adapter
    internal val introView get() = description

    /** Cover taps and binds of the book rows are reported as recommend clicks, whole rows as exposures. */
    private fun createCoverSensorCallback(): (View, ItemSensorData) -> Unit = RecommendExposureHandler(this)
    private fun createItemSensorCallback(): (View, ItemSensorData) -> Unit = ItemExposureHandler(this)

    /** A handler of one stream, in the untyped form the Rx wrappers take. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> handler(function: (T) -> Unit): (Any?) -> Any? = function as (Any?) -> Any?

    private fun ensureSubscribeMessage() = handler(MessageRef(this))
    private fun ensureSubscribeBook() = handler(BookDetailBookAction(this))
    private fun ensureSubscribeOtherBook() = handler(OtherBookRef(this))
    private fun ensureSubscribeRecommend() = handler(EnsureSubscribeRecommendFunction(this))
    private fun ensureSubscribeBookExtension() = handler(BookDetailBookExtensionAction(this))
    private fun ensureSubscribeBookList() = handler(BookDetailBookListAction(this))
    private fun ensureSubscribeChapterDetail() = handler(ChapterDetailRef(this))
    private fun ensureSubscribeRead() = handler(ReadHandler(this))
    private fun ensureSubscribeAdd() = handler(BookDetailAddAction(this))
    private fun ensureSubscribeAddTag() = handler(BookDetailAddTagAction(this))
    private fun ensureSubscribeIndex() = handler(IndexHandler(this))
    private fun ensureSubscribeChapterButton() = handler(ChapterButtonClickHandler(this))
    private fun ensureSubscribeRewardInfo() = handler(EnsureSubscribeRewardInfoFunction(this))
    private fun ensureSubscribeFanRank() = handler(FanRankHandler(this))
    private fun ensureSubscribeFansList() = handler(FansListHandler(this))
    private fun ensureSubscribeMDownLoad() = handler(DownloadHandler(this))
    private fun ensureSubscribeLibraryFull() = handler(LibraryFullHandler(this))
    private fun ensureSubscribeDelFull() = handler(DelFullHandler(this))
    private fun ensureSubscribeScore() = handler(EnsureSubscribeScoreFunction(this))
    private fun ensureSubscribeMShareTop() = handler(ShareHandler(this))
}
