package group.deny.app.reader

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.model.AudioChapter
import app.model.BookDetail
import app.model.ReadLog
import app.util.ErrorMessages
import com.elritix.common.transform.CompletableErrorTransform
import com.elritix.data.CacheUpdateAction
import com.elritix.data.network.request.ChapterBatchModel
import com.evbetor.app.common.config.FlipAnimation
import com.evbetor.app.util.CommonUtils
import app.reader.layout.ReaderPaints
import app.reader.layout.TextLayout
import com.evbetor.app.view.CustomDrawerLayout
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.StatusLayoutHelper
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R
import com.telrezo.app.analytics.SensorsAnalytics
import comment.model.Comment
import group.deny.app.page.BookPageView
import group.deny.app.page.ChapterEndCommentDrawable
import group.deny.app.page.ChapterEndCommentMoreDrawable
import group.deny.app.page.ChapterEndGiftDrawable
import group.deny.app.page.ChapterPage
import group.deny.app.page.ContentItem
import group.deny.app.page.GuideLayout
import group.deny.app.paragraph.ParagraphCommentDialogFragment
import group.deny.reader.config.OptionConfig
import group.deny.reader.config.OptionLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import theme.ThemeFactory

/**
 * The reader: opens a book at a chapter and shows it page by page in [mPageView]. Page turns go
 * through the page view; at a chapter's end it asks the view model for the next or previous
 * chapter, which comes back through [ChapterReadyHandler]. A locked chapter shows the subscribe
 * dialog, the drawer holds the chapter index and the bookmarks, paragraph and chapter-end comments
 * are drawn on the pages, and the end page opens after the last chapter. The reading position is
 * saved to the history when the reader pauses.
 *
 * Several classes of the reader name the same member differently (mViewModel and viewModel,
 * mPageView and pageView, ...); both names are kept here.
 */
class ReaderActivity : BaseActivity(), ReaderListener {

    // region state
    var mBookId: Int = 0
    var mChapterId: Int = 0
    var currentChapterId: Int = 0
    var requestChapterId: Int = 0
    var mPageIndex: Int = 0
    var autoAddLibrary: Boolean = false
    var sourcePage: String = ""
    var sourcePosition: String = ""
    var readStartTime: Long = 0L
    var lastActiveTime: Long = 0L

    /**
     * Set once the book has loaded.
     */
    lateinit var mBook: BookDetail

    var exitDialogShown = false
    var isRealRead = false
    var chapterLoaded = false
    var readerReady = true
    var isLoadingPage = false
    var retryRequested = false
    var isEnded = false
    var mAutoSubscribeChanged = false
    var skipCouldReadLogFirst = false

    /**
     * -1 while the previous chapter is being requested, 1 for the next one, 0 otherwise.
     */
    var navigationMode = 0

    /**
     * The chapter whose end comments were last opened.
     */
    var commentChapterId = 0

    /**
     * String resources of the drawer tabs: the chapter index, then the bookmarks.
     */
    val tabTitleIds = intArrayOf(R.string.reader_tab_index, R.string.reader_tab_bookmark)
    // endregion

    // region views
    lateinit var mReaderView: CustomDrawerLayout
    lateinit var mPageView: BookPageView
    lateinit var mControllerView: PageControllerView
    lateinit var mProgressIndicator: View
    lateinit var mStateHelper: StatusLayoutHelper
    lateinit var mBookmarkStateHelper: StatusLayoutHelper
    lateinit var mIndexView: ListView
    lateinit var mViewPager: ViewPager
    lateinit var mGuideLayout: GuideLayout
    lateinit var mMissionToastView: View
    lateinit var mMissionText: TextView
    lateinit var titleView: TextView
    lateinit var buyView: View
    lateinit var freeChronometerLayout: View
    lateinit var freeReadChronometer: FreeReadChronometer
    lateinit var mPopupView: PopupWindow
    private var subscribeDialog: com.lanmevia.i18n.app.ui.reader.dialog.SubscribeDialog? = null

    /** The chapter bought, or being bought, from the buy dialog; cleared when the purchase fails. */
    private var buyingChapterId = 0
    var webView: WebView? = null

    lateinit var mAdapter: ReaderIndexAdapter
    lateinit var bookmarkAdapter: BookmarkAdapter
    lateinit var mLayout: TextLayout
    lateinit var optionConfig: OptionConfig

    internal lateinit var chapterEndGiftDrawable: ChapterEndGiftDrawable
    internal lateinit var chapterEndCommentDrawable: ChapterEndCommentDrawable
    internal lateinit var chapterEndCommentMoreDrawable: ChapterEndCommentMoreDrawable
    // endregion

    lateinit var mViewModel: BookReaderViewModel

    val readerConfigViewModel: Lazy<ReaderConfigState> = lazy { ReaderConfigState(mViewModel.configRepository) }

    private val disposables = CompositeDisposable()
    private lateinit var pageCallbacks: ReaderPageCallbacks
    private val batteryReceiver = ReaderReceiver(this, 0)
    private val missionReceiver = ReaderReceiver(this, 1)
    private val reportTimer = ReadingTimeReporter(this)

    // region other names of the same members
    val viewModel: BookReaderViewModel get() = mViewModel
    val pageView: BookPageView get() = mPageView
    val controllerView: PageControllerView get() = mControllerView
    val stateHelper: StatusLayoutHelper get() = mStateHelper
    val bookmarkStateHelper: StatusLayoutHelper get() = mBookmarkStateHelper
    val adapter: ReaderIndexAdapter get() = mAdapter
    val indexView: ListView get() = mIndexView
    val pager: ViewPager get() = mViewPager
    val layout: TextLayout get() = mLayout
    val bookId: Int get() = mBookId
    val chapterId: Int get() = mChapterId
    var book: BookDetail
        get() = mBook
        set(value) {
            mBook = value
        }
    val mBookmarkAdapter: BookmarkAdapter get() = bookmarkAdapter
    val mFreeReadChronometerLayout: View get() = freeChronometerLayout
    var mMode: Int
        get() = navigationMode
        set(value) {
            navigationMode = value
        }
    // endregion

    override fun getPageName(): String = "reader"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments(intent)
        currentPage = "reader"
        setContentView(R.layout.reader_act)
        bindViews()

        optionConfig = OptionLoader.createDefault(ThemeFactory.getTheme("theme.1"))
        OptionLoader.restore(this, optionConfig)
        mLayout = TextLayout(ReaderPaints(), optionConfig)
        mPageView.pageLayout = mLayout
        chapterEndGiftDrawable = ChapterEndGiftDrawable(this, mLayout, getString(R.string.gift_dialog_send))
        chapterEndCommentDrawable = ChapterEndCommentDrawable(this, mLayout)
        chapterEndCommentMoreDrawable = ChapterEndCommentMoreDrawable(this, mLayout, getString(R.string.comment_all_toolbar_title))
        optionConfig.addObserver(mPageView)

        mViewModel = BookReaderViewModel(mBookId, requestChapterId)
        pageCallbacks = ReaderPageCallbacks(this)
        mPageView.setCallback(this)
        mPageView.setReaderEventListener(pageCallbacks)
        mPageView.setOnChapterEndGiftDrawableClickListener(pageCallbacks)
        mPageView.setOnMenuAreaClick(MenuAreaListener(this))
        mControllerView.setCallback(pageCallbacks)
        mControllerView.setSettingBuilder(optionConfig)
        // The page-flip mode chosen in the settings (or last in this panel) turns the pages.
        FlipAnimation.current().let {
            mPageView.setAnimatorRender(it)
            mControllerView.setFlipAnimation(it)
        }

        mAdapter = ReaderIndexAdapter().also {
            it.activity = this
            it.readerConfig = optionConfig
            it.chapters = ArrayList()
            it.lockedChapterIds = HashSet()
        }
        mIndexView.adapter = mAdapter
        mIndexView.setOnItemClickListener(ChapterListItemClickListener(this))
        bookmarkAdapter = BookmarkAdapter(optionConfig)
        bookmarkAdapter.setOnItemClickListener(BookmarkListListener(this))
        v<RecyclerView>(R.id.reader_bookmark_list).adapter = bookmarkAdapter
        mViewPager.adapter = ReaderPagerAdapter(this)
        mViewPager.addOnPageChangeListener(ReaderPageChangeListener(this, 0))

        observeViewModel()
        mStateHelper.showLoading()
        // Pages are laid out to the page view's size (set in its onSizeChanged), so the book is
        // asked for once the view has one.
        mPageView.doOnLayout { mViewModel.refresh() }
    }

    private fun readArguments(intent: Intent) {
        mBookId = intent.getIntExtra(EXTRA_BOOK_ID, 0)
        requestChapterId = intent.getIntExtra(EXTRA_CHAPTER_ID, -1)
        autoAddLibrary = intent.getBooleanExtra(EXTRA_AUTO_ADD, false)
        sourcePage = intent.getStringExtra(EXTRA_SOURCE_PAGE) ?: ""
        sourcePosition = intent.getStringExtra(EXTRA_SOURCE_POSITION) ?: ""
        // Links of the navigator: .../reader/<book>[/<chapter>] or .../novel/read/<book>[/<chapter>]
        val path = intent.data?.path
        if (path != null) {
            val match = LINK_PATH.find(path)
            if (match != null) {
                mBookId = match.groupValues[1].toIntOrNull() ?: 0
                requestChapterId = match.groupValues[2].toIntOrNull() ?: -1
                if (sourcePage.isEmpty()) {
                    sourcePage = intent.data?.getQueryParameter("source") ?: "link"
                }
            }
        }
        mChapterId = requestChapterId
        currentChapterId = requestChapterId
    }

    private fun <T : View> v(id: Int): T = findViewById<T>(id)!!

    private fun bindViews() {
        mReaderView = v(R.id.reader_drawer)
        mPageView = v(R.id.reader_page_view)
        mControllerView = v(R.id.reader_controller_view)
        mProgressIndicator = v(R.id.reader_progress_indicator)
        mStateHelper = StatusLayoutHelper(v<NewStatusLayout>(R.id.reader_status_layout))
        mBookmarkStateHelper = StatusLayoutHelper(v<NewStatusLayout>(R.id.reader_bookmark_status))
        mIndexView = v(R.id.reader_index_list)
        mViewPager = v(R.id.reader_drawer_pager)
        mGuideLayout = v(R.id.reader_guide)
        mMissionToastView = v(R.id.reader_mission_toast)
        mMissionText = v(R.id.reader_mission_text)
        titleView = v(R.id.reader_title)
        buyView = v(R.id.reader_buy)
        freeChronometerLayout = v(R.id.reader_free_chronometer_layout)
        freeReadChronometer = v(R.id.reader_free_chronometer)
        freeReadChronometer.setOnChronometerFinishListener(FreeReadEndListener(this))
        v<RecyclerView>(R.id.reader_bookmark_list).apply {
            layoutManager = LinearLayoutManager(this@ReaderActivity)
        }
        v<View>(R.id.reader_back).setOnClickListener { onBackPressed() }
        mPopupView = PopupWindow(
            layoutInflater.inflate(R.layout.reader_popup_menu, null),
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            true
        )
        mPopupView.setOnDismissListener(PopupDismissListener(this))
        v<View>(R.id.reader_more).setOnClickListener {
            mPopupView.showAsDropDown(it, 0, 0, Gravity.END)
        }
        mPopupView.contentView.requireViewById<View>(R.id.reader_menu_download).setOnClickListener(ReaderMenuClickListener(this, 2))
        mPopupView.contentView.requireViewById<View>(R.id.reader_menu_report).setOnClickListener(ReaderMenuClickListener(this, 3))
        mPopupView.contentView.requireViewById<View>(R.id.reader_menu_add_shelf).setOnClickListener(ReaderMenuClickListener(this, 4))
        mPopupView.contentView.requireViewById<View>(R.id.reader_menu_share).setOnClickListener(ReaderMenuClickListener(this, 5))
        mPopupView.contentView.requireViewById<View>(R.id.reader_menu_detail).setOnClickListener(ReaderMenuClickListener(this, 6))
        mPopupView.contentView.requireViewById<View>(R.id.reader_menu_bookmark).setOnClickListener(ReaderMenuClickListener(this, 7))
        mStateHelper.setRetryListener(ReaderMenuClickListener(this, 1))
        mGuideLayout.setOnClickListener(ReaderMenuClickListener(this, 10))
        buyView.setOnClickListener { mPageView.currentChapter?.let { mViewModel.requestSubscribeInfo(it.chapterId) } }
    }

    /**
     * Each stream of the view model goes to its handler on the main thread.
     */
    private fun observeViewModel() {
        val vm = mViewModel
        disposables.add(vm.bookSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(BookLoadedHandler(this)))
        disposables.add(
            vm.currentChapterSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { (detail, paragraph) -> onChapterLoaded(detail, paragraph.toLong(), 0) }
        )
        disposables.add(
            vm.nextChapterSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { onChapterLoaded(it, 0L, 1) }
        )
        disposables.add(
            vm.prevChapterSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { onChapterLoaded(it, 0L, -1) }
        )
        disposables.add(
            vm.chapterErrorSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { PageStateHandler(this).invoke(resource.ErrorState(it)) }
        )
        disposables.add(
            vm.subscribeInfoSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { info ->
                    SubscribeInfoHandler(this).invoke(info)
                    showSubscribeDialog(info)
                }
        )
        disposables.add(vm.newBookSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(NewBookHandler(this)))
        disposables.add(
            vm.bookmarkSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { list -> BookmarkStateHandler(this).invoke(resource.Resource.success(list)) }
        )
        disposables.add(
            vm.bookmarkSubject.map { resource.Resource.success(it) }.observeOn(AndroidSchedulers.mainThread())
                .filter(BookmarkVisibilityFilter(this)).map(BookmarkListExtractor()).map(BookmarkChapterFilter(this))
                .map(BookmarkPositionMapper()).subscribe(BookmarkPositionsUpdater(this))
        )
        disposables.add(
            vm.endCommentsSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(EndCommentsReadyHandler(this))
        )
        disposables.add(
            vm.paragraphCommentsSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(ParagraphCommentsReadyHandler(this))
        )
        disposables.add(
            vm.catalogSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { force -> vm.loadCatalog(force, CatalogLoadedHandler(this)) }
        )
        disposables.add(
            vm.loginRequiredSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { skipCouldReadLogFirst = true }
        )
        // prepare() has loaded the book and its opening chapter: the reader starts on that chapter,
        // at the saved position when it is the chapter last read.
        disposables.add(
            vm.prepareFinishedSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { showOpeningChapter() }
        )
    }

    private fun showOpeningChapter() {
        val detail = mViewModel.chapterDetail ?: return
        val position = if (::mBook.isInitialized && mBook.extension.chapterId == detail.id) {
            mBook.extension.chapterPosition.toLong()
        } else {
            0L
        }
        currentChapterId = detail.id
        onChapterLoaded(detail, position, 0)
        mViewModel.loadEndComments(detail.id)
        mViewModel.loadParagraphComments(detail.id)
        // The index marks the current chapter, so it is asked for once there is one; a refresh
        // replays the last request itself.
        if (!mViewModel.catalogRequestSubject.hasValue()) {
            mViewModel.requestCatalog(false)
            requestCloudReadLog()
        }
    }

    /**
     * Where the server last saw this reader in the book: ReadLogHandler offers to go there when
     * it is not where the reader is. No record (or no sign-in) asks nothing.
     */
    private fun requestCloudReadLog() {
        disposables.add(
            mViewModel.bookRepository.coreStore.network.api.getHistoryBookInfoData(mBookId)
                .subscribeOn(Schedulers.io())
                .map { ReadLog(it.bookId, it.chapterId, it.chapterTitle, it.position, it.readTime) }
                .filter(ReadLogFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReadLogHandler(this), {})
        )
    }

    /**
     * A chapter arrived: it is turned into pages by [ChapterReadyHandler].
     */
    private fun onChapterLoaded(detail: com.elritix.domain.model.ChapterDetail, position: Long, direction: Int) {
        val chapter = ChapterPage(
            detail.id,
            detail.title,
            detail.content,
            detail.prevChapter == null,
            mViewModel.bookmarkSubject.value.orEmpty().filter { it.chapterId == detail.id }.mapTo(ArrayList()) { it.position },
            mViewModel.configRepository.coreStore.keyValueStore.getBoolean("show_paragraph_comments", true),
        )
        val autoFlip = direction != 0 && navigationMode == direction
        navigationMode = 0
        ChapterReadyHandler(this).invoke(ContentItem(detail.id, position.toInt(), direction, autoFlip, chapter))
        if (direction == 0) {
            mChapterId = detail.id
            lockCheck(detail)
        }
    }

    /**
     * A locked chapter (VIP and not yet bought), opened or turned to, asks for its subscribe info,
     * which opens the subscribe dialog.
     */
    fun lockCheck(detail: com.elritix.domain.model.ChapterDetail) {
        val bought = mViewModel.isSubscribedBook || mViewModel.subscribedIds.contains(detail.id)
        if (detail.vip == 1 && !bought && !mViewModel.isTrialActive()) {
            mViewModel.requestSubscribeInfo(detail.id)
        }
    }

    /**
     * The server's answer for a chapter it counts as bought (is_subscribed) or free has no ids.
     * Both the lock check and the view model ask when a chapter opens, and a reload asks again:
     * an answer for a chapter that is bought, being bought or not loaded, or while a buy dialog
     * is open, opens none.
     */
    private fun showSubscribeDialog(info: app.model.ChapterBuyInfo) {
        if (isFinishing || info.chapterIds.isEmpty() || subscribeDialog?.isShowing == true) return
        val chapterId = info.chapterIds[0]
        if (chapterId == buyingChapterId || mViewModel.isSubscribedBook || mViewModel.subscribedIds.contains(chapterId)) return
        val chapter = mViewModel.catalogList[chapterId] ?: mViewModel.chapterDetail?.takeIf { it.id == chapterId } ?: return
        val dialog = com.lanmevia.i18n.app.ui.reader.dialog.SubscribeDialog(this, R.style.BottomSheet)
        subscribeDialog = dialog
        // onCreate binds bookInfo and adds to disposables, so both are set before the dialog is shown.
        dialog.bookInfo = app.model.NewBookInfo(chapter.id, chapter.title, "", chapter.price, chapter.price, 0)
        dialog.disposables = CompositeDisposable()
        dialog.listener = Triple(dialog.bookInfo, dialog, this)
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        lastActiveTime = System.currentTimeMillis()
        registerReceiver(batteryReceiver, IntentFilter().apply {
            addAction(Intent.ACTION_BATTERY_CHANGED)
            addAction(Intent.ACTION_TIME_TICK)
        })
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
            .registerReceiver(missionReceiver, IntentFilter(ACTION_MISSION_TIME))
        webView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(batteryReceiver)
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(missionReceiver)
        webView?.onPause()
        saveReadProgress()
        if (::optionConfig.isInitialized) {
            OptionLoader.save(this, optionConfig)
        }
    }

    override fun onDestroy() {
        stopReportTimer()
        disposables.clear()
        if (::mViewModel.isInitialized) {
            mViewModel.clearDisposables()
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (mReaderView.isDrawerOpen(Gravity.START)) {
            mReaderView.closeDrawer(Gravity.START)
            return
        }
        // A book not yet on the shelf asks once whether to add it before leaving.
        if (!exitDialogShown && ::mBook.isInitialized) {
            exitDialogShown = true
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.reader_exit_add_shelf))
                .setPositiveButton(getString(R.string.confirm), DialogClickListener(this, 0))
                .setNegativeButton(getString(R.string.cancel), DialogClickListener(this, 0))
                .setOnCancelListener(DialogCancelListener(this, 0))
                .show()
            return
        }
        isEnded = true
        super.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from login, the VIP page or a purchase may unlock the current chapter.
        if (resultCode == RESULT_OK || requestCode == 10 || requestCode == 100 || requestCode == 200) {
            setLoadingVisible(true)
            mViewModel.refresh()
        }
    }

    // region what the other reader classes ask of the activity

    fun setLoadingVisible(visible: Boolean) {
        mProgressIndicator.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showLoading(visible: Boolean) = setLoadingVisible(visible)

    fun isControllerHidden(): Boolean = mControllerView.visibilityFlags and 0x1 == 0

    /**
     * Loads the chapters next to the current one that are not loaded yet.
     */
    fun preloadChapter() {
        val detail = mViewModel.currentChapter()
        if (mPageView.nextChapter == null) {
            detail.nextChapter?.let { mViewModel.getNextChapter(it.id, false) }
        }
        if (mPageView.prevChapter == null) {
            detail.prevChapter?.let { mViewModel.getPrevChapter(it.id, false) }
        }
    }

    /**
     * After a chapter failed (locked or missing), moves on in the direction the reader was going.
     */
    fun loadAdjacentChapter() {
        setLoadingVisible(false)
        val detail = mViewModel.chapterDetail ?: return
        when (navigationMode) {
            1 -> detail.nextChapter?.let { requestChapter(it.id) }
            -1 -> detail.prevChapter?.let { requestChapter(it.id) }
        }
    }

    fun requestChapter(chapterId: Int) {
        setLoadingVisible(true)
        currentChapterId = chapterId
        mViewModel.getCurrentChapter(true, chapterId, 0L)
    }

    /**
     * Buys a locked chapter (the subscribe dialog's confirm button) and opens it once bought.
     */
    fun subscribeChapter(chapterId: Int) {
        if (chapterId <= 0) return
        setLoadingVisible(true)
        buyingChapterId = chapterId
        val vm = mViewModel
        val repository = vm.bookRepository
        // The purchase carries the dialog's auto-subscribe tick, which it has just put on the panel's switch.
        val model = ChapterBatchModel(vm.bookId, intArrayOf(chapterId), mControllerView.autoSubscribeSwitch.isChecked)
        val bought = repository.coreStore.network.api.batchBuy(model).ignoreElement()
            .doOnComplete(CacheUpdateAction(repository, vm.bookId, 0))
        vm.addDisposable(CompletableErrorTransform.transform(bought).observeOn(AndroidSchedulers.mainThread()).subscribe({
            vm.subscribedIds.add(chapterId)
            vm.chapterCache.remove(chapterId)
            requestChapter(chapterId)
        }, {
            buyingChapterId = 0
            setLoadingVisible(false)
            val error = resource.ErrorState(it)
            CommonUtils.showToast(this, ErrorMessages.format(this, error.desc, error.code))
        }))
    }

    fun trackReadChapter(chapterId: Int) {
        val properties = org.json.JSONObject()
        properties.put("book_id", mBookId.toString())
        properties.put("chapter_id", chapterId.toString())
        properties.put("source_page", sourcePage)
        SensorsAnalytics.track("read_chapter", properties)
    }

    fun startReportTimer(delay: Int) {
        reportTimer.start(delay)
    }

    fun stopReportTimer() {
        reportTimer.stop()
    }

    fun chapterIndexOf(chapterId: Int): Int = mAdapter.chapters.indexOfFirst { it.id == chapterId }.coerceAtLeast(0)

    fun findChapterPosition(chapterId: Int): Int = chapterIndexOf(chapterId)

    fun indexOfChapter(chapterId: Int): Int = chapterIndexOf(chapterId)

    fun getChapterIndexPosition(chapterId: Int): Int = chapterIndexOf(chapterId)

    fun requireLogin(sourcePage: String, block: () -> Unit) = runAfterLogin(sourcePage, block)

    /**
     * Removes the bookmark at position of the bookmark list; the list refreshes from the stored
     * bookmarks.
     */
    fun deleteBookmark(position: Int) {
        val bookmark = bookmarkAdapter.getItem(position) ?: return
        mViewModel.deleteBookmark(bookmark)
    }

    /**
     * The overflow entries that need a signed-in user: the bookmark of this page.
     */
    fun onOverflowItemSelected() {
        ReaderMenuClickListener(this, 7).onClick(null)
    }

    /**
     * Chapter-end comments of a chapter, drawn under its last page.
     */
    fun showChapterComments(result: Pair<Int, List<Comment>>) {
        val (chapterId, comments) = result
        // The panel shows two comments; each is drawn once its avatar has loaded.
        comments.take(2).forEachIndexed { index, comment ->
            val placeholder = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.account_center_img_user)
                ?: return@forEachIndexed
            val item = group.deny.app.page.DrawableComment(
                comment.isVoted, placeholder, comment.userNick, comment.commentContent,
                comment.commentTime, comment.voteNum.toString(), comment.userAvatar
            )
            com.bumptech.glide.Glide.with(this).load(comment.userAvatar).circleCrop()
                .into(PageDrawableTarget(this, chapterId, index, item))
        }
    }

    /**
     * Paragraph comment counts of a chapter, drawn beside its paragraphs.
     */
    fun applyParagraphComments(result: Pair<Int, Map<String, Int>>) {
        val (chapterId, counts) = result
        listOfNotNull(mPageView.currentChapter, mPageView.nextChapter, mPageView.prevChapter)
            .filter { it.chapterId == chapterId }
            .forEach { chapter ->
                chapter.commentCounts.clear()
                counts.forEach { (paragraph, count) -> paragraph.toIntOrNull()?.let { chapter.commentCounts[it] = count } }
            }
        mPageView.redrawCurrent()
    }

    /**
     * Saves where the reader is to the reading history: the chapter and the position in it.
     */
    fun saveReadProgress() {
        if (!chapterLoaded) return
        val chapter = mPageView.currentChapter ?: return
        mViewModel.saveReadProgress(
            chapter.chapterId, chapterIndexOf(chapter.chapterId), mPageView.getCurrentPosition().toInt(), chapter.title
        )
    }
    // endregion

    companion object {
        const val EXTRA_BOOK_ID = "book_id"
        const val EXTRA_CHAPTER_ID = "chapter_id"
        const val EXTRA_AUTO_ADD = "auto_add_library"
        const val EXTRA_SOURCE_PAGE = "source_page"
        const val EXTRA_SOURCE_POSITION = "source_position"
        const val ACTION_MISSION_TIME = "elritix.intent.action.MISSION_TIME"

        private val LINK_PATH = Regex("/(?:reader|novel/read)/(\\d+)(?:/(\\d+))?")

        /**
         * Opens the reader on a book; chapterId -1 continues where the reader left off.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            bookId: Int,
            chapterId: Int = -1,
            autoAddLibrary: Boolean = false,
            sourcePage: String = "",
            sourcePosition: String? = null,
        ) {
            val intent = Intent(context, ReaderActivity::class.java)
            intent.putExtra(EXTRA_BOOK_ID, bookId)
            intent.putExtra(EXTRA_CHAPTER_ID, chapterId)
            intent.putExtra(EXTRA_AUTO_ADD, autoAddLibrary)
            intent.putExtra(EXTRA_SOURCE_PAGE, sourcePage)
            intent.putExtra(EXTRA_SOURCE_POSITION, sourcePosition ?: "")
            context.startActivity(intent)
        }

        /**
         * From a book's detail page: from names the page, source the button.
         */
        @JvmStatic
        fun openReader(context: Context, bookId: Int, chapterId: Int = -1, from: String = "", source: String = "") {
            start(context, bookId, chapterId, false, from, source)
        }

        @JvmStatic
        fun launch(context: Context, bookId: Int, bookName: String?) {
            start(context, bookId, -1, false, "history", bookName)
        }

        @JvmStatic
        fun applyParagraphComments(activity: ReaderActivity, result: Pair<Int, Map<String, Int>>) =
            activity.applyParagraphComments(result)

        @JvmStatic
        fun showChapterComments(activity: ReaderActivity, result: Pair<Int, List<Comment>>) =
            activity.showChapterComments(result)

        /**
         * The comments of one paragraph of the current chapter, in a bottom sheet.
         */
        @JvmStatic
        fun openParagraphComment(activity: ReaderActivity, paragraphIndex: Int, writeComment: Boolean) {
            val chapter = activity.mPageView.currentChapter ?: return
            val fragment = ParagraphCommentDialogFragment()
            fragment.readerController = activity.pageCallbacks
            fragment.arguments = Bundle().apply {
                putInt("book_id", activity.mBookId)
                putInt("chapter_id", chapter.chapterId)
                putInt("index_of_paragraph", paragraphIndex)
                putBoolean("edit_focus", writeComment)
            }
            fragment.show(activity.supportFragmentManager, "ParagraphCommentDialogFragment")
        }

        /**
         * The exit dialog: the positive button adds the book to the shelf; either way the reader
         * closes.
         */
        @JvmStatic
        fun onExitDialogClicked(activity: ReaderActivity, dialog: DialogInterface, which: Int) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                activity.mViewModel.addToLibrary()
            }
            dialog.dismiss()
            activity.isEnded = true
            activity.finish()
        }

        /**
         * The navigator link of a book's chapter, as UriRouter routes it here.
         */
        @JvmStatic
        fun link(scheme: String, bookId: Int, chapterId: Int): Uri =
            Uri.parse("$scheme://navigator/reader/$bookId/$chapterId")
    }
}
