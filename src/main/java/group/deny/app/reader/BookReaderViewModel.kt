/*
 * Keeps the reader screen's state for one book and hands results to the screen through RxJava
 * subjects, not return values. Callers start work with refresh() or prepare() and with the chapter
 * requests, then observe the subjects. Chapters, paragraph comment counts and end comments sit in
 * LRU caches keyed by chapter id, and every reset empties them. Subscribed chapter ids come from a
 * repository stream and a one-off fetch, and both feed subscribedIds, which getChapter reads on
 * each cache miss. Work started through addDisposable ends on clearDisposables, but the
 * auto-subscribe switch subscription and the add-to-library and save-progress calls are not
 * tracked and outlive it.
 */
package group.deny.app.reader

import androidx.collection.LruCache
import resource.LoadingState2
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.common.transform.SingleErrorTransform
import com.elritix.data.BookDataRepository
import com.elritix.data.BookmarkDataRepository
import com.elritix.data.SystemDataRepository
import app.model.AudioChapter
import app.model.BookDetail
import app.model.Bookmark
import com.elritix.data.ChapterSaveRunnable
import com.elritix.domain.model.ChapterDetail
import app.model.ChapterBuyInfo
import comment.model.Comment
import io.reactivex.android.schedulers.AndroidSchedulers
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * bookId fixes the book for the view model's lifetime; chapterId is the chapter asked for on
 * opening, and prepare treats 0 or less as none asked for.
 */
class BookReaderViewModel(
    val bookId: Int,
    val chapterId: Int
) : DisposableHolder(0) {
    companion object {
        /**
         * LruCache counts entries by default, so each cache holds five chapters, and a sixth put
         * evicts the least recently used one.
         */
        private const val CACHED_CHAPTER_LIMIT = 5
    }

    /**
     * Kept outside addDisposable so observeSubscribeIds can replace this one stream without
     * touching the other work.
     */
    var subscribeDisposable: Disposable? = null
    /**
     * When true, getChapter passes false as its last repository argument for every chapter,
     * whatever subscribedIds holds.
     */
    var isSubscribedBook = false
    /**
     * In seconds, since isTrialActive compares it with the current time divided by 1000.
     */
    var trialEndTime = 0L
    /**
     * On a cache miss this forces the refresh flag of the repository fetch, even when the caller
     * passed false.
     */
    var preloadEnabled = false
    var forceCatalogRefresh = false
    var isFirstLoad = false
    /**
     * Set by prepare and by requestChapter with direction 0; as a lateinit, reading it before
     * either has succeeded throws UninitializedPropertyAccessException.
     */
    lateinit var mCurrentChapter: ChapterDetail

    val bookRepository: BookDataRepository = RepositoryProvider.provideBookRepository()
    val commentRepository = RepositoryProvider.provideCommentStore()
    val bookmarkRepository = BookmarkDataRepository(RepositoryProvider.coreStore, 0)
    val configRepository: SystemDataRepository = RepositoryProvider.provideSystemRepository()

    /**
     * Pairs the chapter with the paragraph position passed to getCurrentChapter, narrowed to Int.
     */
    val currentChapterSubject = PublishSubject.create<Pair<ChapterDetail, Int>>()
    val nextChapterSubject = PublishSubject.create<ChapterDetail>()
    val prevChapterSubject = PublishSubject.create<ChapterDetail>()
    /**
     * A BehaviorSubject, so each new subscription from autoSubscribeAction receives the last
     * chapter id again and asks for its subscribe info at once.
     */
    val autoSubscribeSubject = BehaviorSubject.create<Int>()
    /**
     * Holds the last catalog request; the relay made in refresh or loadChapterContent replays it
     * into catalogSubject as soon as it subscribes.
     */
    val catalogRequestSubject = BehaviorSubject.create<Boolean>()
    val chapterErrorSubject = PublishSubject.create<Throwable>()
    val bookSubject = BehaviorSubject.create<BookDetail>()

    /**
     * A set, so ids that arrive from both observeSubscribeIds and requestSubscribeIds are stored
     * once.
     */
    val subscribedIds = LinkedHashSet<Int>()
    /**
     * Gets the id of each chapter that requestChapter delivers; nothing in this class removes from
     * it.
     */
    val requestedChapterIds = LinkedHashSet<Int>()

    val chapterCache = LruCache<Int, ChapterDetail>(CACHED_CHAPTER_LIMIT)

    val loginRequiredSubject = PublishSubject.create<Boolean>()
    val newBookSubject = PublishSubject.create<Boolean>()
    val bookmarkSubject = BehaviorSubject.create<List<Bookmark>>()
    val subscribeInfoSubject = PublishSubject.create<ChapterBuyInfo>()
    val loadingStateSubject = PublishSubject.create<LoadingState2>()
    val catalogSubject = BehaviorSubject.create<Boolean>()
    val endCommentsSubject = PublishSubject.create<Pair<Int, List<Comment>>>()
    val paragraphCommentsSubject = PublishSubject.create<Pair<Int, Map<String, Int>>>()
    /**
     * Stores a mutable copy of each fetched map so counts can be changed in place, for example
     * through paragraphCommentCounts.
     */
    val paragraphCommentsCache = LruCache<Int, MutableMap<String, Int>>(CACHED_CHAPTER_LIMIT)
    val subscribeInfoErrorSubject = PublishSubject.create<Throwable>()
    val endCommentsCache = LruCache<Int, List<Comment>>(CACHED_CHAPTER_LIMIT)
    val addedToLibrarySubject = PublishSubject.create<Boolean>()
    /**
     * Emits true once prepare's chain ends, whether it succeeded or failed.
     */
    val prepareFinishedSubject = BehaviorSubject.create<Boolean>()

    /**
     * The auto-subscribe switch of the reader panel and of the subscribe dialog; each change is
     * stored with the book, after the ones before it. The subscription lives as long as the view
     * model, past refresh().
     */
    val checkedStateSubject = PublishSubject.create<Boolean>()

    /** The stores of the switch's changes so far: prepare() reads the book's row after them. */
    private var autoSubscribeStored: Completable = Completable.complete()
    /**
     * Each switch change is chained after the earlier stores, so they run in order: on then off
     * stores true, then false. cache() makes the chain run once and lets later subscribers such as
     * prepare just wait for it, and onErrorComplete keeps one failed store from blocking the ones
     * after it.
     */
    private val autoSubscribeSetting: Disposable = checkedStateSubject.subscribe { checked ->
        autoSubscribeStored = autoSubscribeStored
            .andThen(Completable.fromAction { bookRepository.setAutoSubscribe(bookId, checked) }.subscribeOn(Schedulers.io()))
            .doOnError { it.printStackTrace() }.onErrorComplete().cache()
        // Starts the new link now; links that have already finished complete at once from their
        // cache and do not store again.
        autoSubscribeStored.subscribe()
    }

    /**
     * Besides the base class's disposables, this ends the subscribed-ids stream and empties all
     * three caches; autoSubscribeSetting is not part of either, so the switch keeps working
     * afterwards.
     */
    override fun clearDisposables() {
        super.clearDisposables()
        subscribeDisposable?.dispose()
        chapterCache.evictAll()
        paragraphCommentsCache.evictAll()
        endCommentsCache.evictAll()
    }

    /**
     * The store runs on the io scheduler, and addedToLibrarySubject emits true on that thread only
     * once the store has finished without error.
     */
    fun addToLibrary() {
        Completable.fromAction { bookRepository.addToLibrary(bookId) }
            .doOnComplete { addedToLibrarySubject.onNext(true) }
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { it.printStackTrace() })
    }

    /**
     * Each subscription requests subscribe info for every id on autoSubscribeSubject, so calling
     * this twice without clearing sends two requests per id.
     */
    fun autoSubscribeAction() {
        addDisposable(autoSubscribeSubject.subscribeOn(Schedulers.io()).doOnNext { chapterId ->
            requestSubscribeInfo(chapterId)
        }.subscribe())
    }

    /**
     * On a cache hit the repository is not called. On a miss the last argument is true only when
     * neither the book nor this chapter is subscribed: with isSubscribedBook false and
     * subscribedIds {12}, chapter 12 passes false and chapter 13 passes true.
     */
    fun getChapter(chapterId: Int, forceRefresh: Boolean): Single<ChapterDetail> {
        val chapter = chapterCache.get(chapterId)
        if (chapter != null) {
            return Single.just(chapter)
        }
        val repo = bookRepository
        return repo.getChapter(
            bookId,
            chapterId,
            forceRefresh || preloadEnabled,
            !isSubscribedBook && !subscribedIds.contains(chapterId))
            .doOnSuccess {
                // Cached under the id of the returned detail.
                chapterCache.put(it.id, it)
            }
    }

    /**
     * The error goes to chapterErrorSubject, and the empty error handler keeps it from also
     * reaching RxJava's global handler.
     */
    fun getCurrentChapter(forceRefresh: Boolean, chapterId: Int, position: Long) {
        val disposable = requestChapter(chapterId, position.toInt(), 0, forceRefresh)
            .doOnError { chapterErrorSubject.onNext(it) }
            .subscribe({ }, { })
        addDisposable(disposable)
    }

    /**
     * -1 as the paragraph position because only direction 0 publishes a position.
     */
    fun getNextChapter(chapterId: Int, forceRefresh: Boolean) {
        val disposable = requestChapter(chapterId, -1, 1, forceRefresh)
            .doOnError { chapterErrorSubject.onNext(it) }
            .subscribe({ }, { })
        addDisposable(disposable)
    }

    fun getPrevChapter(chapterId: Int, forceRefresh: Boolean) {
        val disposable = requestChapter(chapterId, -1, -1, forceRefresh)
            .doOnError { chapterErrorSubject.onNext(it) }
            .subscribe({ }, { })
        addDisposable(disposable)
    }

    /**
     * Example: trialEndTime 1000 and a clock of 999500 ms gives 999 seconds, so the trial is
     * active; at 1000000 ms it is not.
     */
    fun isTrialActive(): Boolean {
        return trialEndTime > System.currentTimeMillis() / 1000L
    }

    /**
     * True when the current chapter is VIP and the one before it is either absent or free.
     */
    fun isFirstVipChapter(): Boolean {
        return mCurrentChapter.vip == 1 &&
                (mCurrentChapter.prevChapter == null || mCurrentChapter.prevChapter?.vip == 0)
    }

    /**
     * A missing next chapter gives false, since a null vip never equals 1.
     */
    fun isLastFreeChapter(): Boolean {
        return mCurrentChapter.vip == 0 && mCurrentChapter.nextChapter?.vip == 1
    }

    /**
     * Read from local settings and false when the key was never stored.
     */
    fun isTurnPagesOpen(): Boolean {
        return configRepository.local.settings.getBoolean("open_turn_pages", false)
    }

    /**
     * The result is cached before it is emitted, so an observer that reads endCommentsCache on the
     * emission already finds it.
     */
    fun loadEndComments(chapterId: Int) {
        val userId = RepositoryProvider.getUserId()
        val comments = commentRepository.getChapterEndComments(chapterId, userId, bookId, 3)
            .subscribeOn(Schedulers.io())
        val disposable = comments.doOnSuccess {
            endCommentsCache.put(chapterId, it)
            endCommentsSubject.onNext(chapterId to it)
        }.subscribe({ }, { it.printStackTrace() })
        addDisposable(disposable)
    }

    /**
     * The map is cached as a mutable copy and emitted as received.
     */
    fun loadParagraphComments(chapterId: Int) {
        val comments = bookRepository.getParagraphCommentCounts(bookId, chapterId)
            .subscribeOn(Schedulers.io())
            .compose { SingleErrorTransform().transform(it) }
        val disposable = comments.doOnSuccess {
            paragraphCommentsCache.put(chapterId, it.toMutableMap())
            paragraphCommentsSubject.onNext(chapterId to it)
        }.subscribe({ }, { it.printStackTrace() })
        addDisposable(disposable)
    }

    /**
     * Every emission replaces the whole set, dropping ids that requestSubscribeIds added and the
     * stream does not list.
     */
    fun observeSubscribeIds() {
        subscribeDisposable?.dispose()
        subscribeDisposable = bookRepository.subscribeSubscribedIds(bookId)
            .subscribeOn(Schedulers.io())
            .doOnNext { list ->
                subscribedIds.clear()
                subscribedIds.addAll(list)
            }.subscribe()
    }

    /**
     * The zip waits for all three sources. The book row is read only after the stored switch
     * changes; a failed new-book check counts as false. Once all three succeed, the chapter opens:
     * with no chapter loaded, chapterId 0 and a history chapter 57, chapter 57 loads.
     */
    fun prepare() {
        val newBookCheck = bookRepository.isNewBook(bookId)
            .onErrorResumeNext(Function<Throwable, Single<Boolean>> { Single.just(false) })
        val book = autoSubscribeStored.andThen(bookRepository.getBookAndExtension(bookId))
            .doOnSuccess { bookSubject.onNext(it) }
        val prepare = Single.zip(
            newBookCheck,
            book,
            requestSubscribeIds(),
            Function3 { isNewBook: Boolean, _: BookDetail, _: Boolean -> isNewBook }
        )
            .flatMap { isNewBook ->
                newBookSubject.onNext(isNewBook)
                // A reload keeps the chapter on screen. First: the one asked for or, none asked
                // for (0 or less), the one last read, as the history keeps it.
                val opened = chapterDetail?.id ?: if (chapterId > 0) chapterId else bookSubject.value?.extension?.chapterId ?: chapterId
                getChapter(opened, false)
            }
            .doOnError { chapterErrorSubject.onNext(it) }
            .doOnSuccess { mCurrentChapter = it }
            .doFinally { prepareFinishedSubject.onNext(true) }
        // The error has gone to chapterErrorSubject above; without a handler it would also end the app.
        addDisposable(prepare.subscribe({}, {}))
    }

    /**
     * Resets first, so the loading state and the fresh subscriptions follow an empty cache;
     * autoSubscribeAction resubscribes after the reset and so asks again for the last chapter's
     * subscribe info.
     */
    fun refresh() {
        clearDisposables()
        subscribeDisposable?.dispose()
        chapterCache.evictAll()
        paragraphCommentsCache.evictAll()
        endCommentsCache.evictAll()
        loadingStateSubject.onNext(LoadingState2.LOADING)
        observeSubscribeIds()
        autoSubscribeAction()
        val disposable = catalogRequestSubject
            .doOnNext { catalogSubject.onNext(it) }
            .subscribe()
        addDisposable(disposable)
        prepare()
        requestSubscribeIds()
        requestBookmark()
    }

    /**
     * A stream error sends an empty list and ends the stream; only the next call subscribes again.
     */
    fun requestBookmark() {
        addDisposable(
            bookmarkRepository.rxBookmarks(bookId, RepositoryProvider.getUserId())
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    bookmarkSubject.onNext(it)
                }
                .doOnError {
                    bookmarkSubject.onNext(emptyList())
                }
                .subscribe({ }, { })
        )
    }

    /**
     * forceCatalogRefresh turns every request into a forced one.
     */
    fun requestCatalog(forceRefresh: Boolean) {
        catalogRequestSubject.onNext(forceRefresh || forceCatalogRefresh)
    }

    // direction: 0 for the current chapter, 1 for the next one, -1 for the previous one
    fun requestChapter(
        chapterId: Int,
        paragraphId: Int,
        direction: Int,
        forceRefresh: Boolean
    ): Single<ChapterDetail> {
        // Fetch or cache hit, record the id, move to the io scheduler, publish by direction, then
        // load both kinds of comments. Any direction other than 0, 1 or -1 publishes nothing but
        // still loads comments. Direction 0 sends the requested chapterId, not the detail's id, to
        // autoSubscribeSubject.
        return getChapter(chapterId, forceRefresh)
            .doOnSuccess { requestedChapterIds.add(it.id) }
            .observeOn(Schedulers.io())
            .map { detail ->
                when (direction) {
                    0 -> {
                        mCurrentChapter = detail
                        autoSubscribeSubject.onNext(chapterId)
                        currentChapterSubject.onNext(detail to paragraphId)
                    }
                    1 -> nextChapterSubject.onNext(detail)
                    -1 -> prevChapterSubject.onNext(detail)
                }
                detail
            }
            .doOnSuccess { detail ->
                loadEndComments(detail.id)
                loadParagraphComments(detail.id)
            }
    }

    /**
     * A user id of 0 or less means not logged in: loginRequiredSubject emits and false is returned
     * without fetching. Otherwise the ids are added and the result is true, also when the fetch
     * fails.
     */
    fun requestSubscribeIds(): Single<Boolean> {
        if (RepositoryProvider.getUserId() <= 0) {
            loginRequiredSubject.onNext(true)
            return Single.just(false)
        }
        return bookRepository.getSubscriptionChapterIds(bookId)
            .doOnSuccess { subscribedIds.addAll(it) }
            .map { true }
            .onErrorReturnItem(true)
    }

    /**
     * Success goes to subscribeInfoSubject and failure to subscribeInfoErrorSubject; the request
     * is tracked, so clearDisposables cancels it.
     */
    fun requestSubscribeInfo(chapterId: Int) {
        val disposable = bookRepository.getChapterSubscribeInfo(bookId, chapterId)
            .doOnSuccess { subscribeInfoSubject.onNext(it) }
            .doOnError { subscribeInfoErrorSubject.onNext(it) }
            .subscribe()
        addDisposable(disposable)
    }

    // region the names other reader classes use for the same operations

    fun currentChapter(): ChapterDetail = mCurrentChapter

    /**
     * An overload of getCurrentChapter: without arguments it reads the chapter, and with three
     * arguments it loads one.
     */
    fun getCurrentChapter(): ChapterDetail = mCurrentChapter

    fun currentChapterDetail(): ChapterDetail = mCurrentChapter

    /**
     * The current chapter, or null before the first one has loaded.
     */
    val chapterDetail: ChapterDetail?
        get() = if (::mCurrentChapter.isInitialized) mCurrentChapter else null

    /**
     * Loaded chapters by id.
     */
    val catalogList: LruCache<Int, ChapterDetail> get() = chapterCache

    /**
     * This, paragraphCommentCounts and paragraphCommentsCache are one object, so a change through
     * any of them is seen by all.
     */
    val paragraphCommentCache: LruCache<Int, MutableMap<String, Int>> get() = paragraphCommentsCache

    /** Paragraph comment counts per chapter, as the comment dialog updates them. */
    val paragraphCommentCounts: LruCache<Int, MutableMap<String, Int>> get() = paragraphCommentsCache

    val repository: BookDataRepository get() = bookRepository

    val endCommentCache: LruCache<Int, List<Comment>> get() = endCommentsCache

    fun loadCurrentChapter(forceRefresh: Boolean, chapterId: Int, position: Long) =
        getCurrentChapter(forceRefresh, chapterId, position)

    fun loadChapter(forceRefresh: Boolean, chapterId: Int, position: Long) =
        getCurrentChapter(forceRefresh, chapterId, position)

    fun loadPrevChapter(chapterId: Int, forceRefresh: Boolean) = getPrevChapter(chapterId, forceRefresh)

    fun loadNextChapter(chapterId: Int, forceRefresh: Boolean) = getNextChapter(chapterId, forceRefresh)

    fun refreshChapter() = refresh()

    fun requestChapters(forceRefresh: Boolean) = requestCatalog(forceRefresh)

    /**
     * Runs addToLibrary and loads no chapter.
     */
    fun loadChapterOnSchedule() = addToLibrary()

    /** The current chapter, read as a property. */
    @get:JvmName("currentChapterValue")
    val currentChapter: ChapterDetail get() = mCurrentChapter

    /**
     * The same subject as loadingStateSubject, so refresh's LOADING arrives here too.
     */
    val statusSubject: PublishSubject<LoadingState2> get() = loadingStateSubject

    /*
     * The steps of refresh(), as the retry button runs them one by one: resetState, then (after
     * the loading state) loadBook, loadChapterContent, catalogAction, loadChapterList, loadUserInfo
     * and requestBookmark.
     */
    fun resetState() {
        clearDisposables()
        subscribeDisposable?.dispose()
        chapterCache.evictAll()
        paragraphCommentsCache.evictAll()
        endCommentsCache.evictAll()
    }

    fun loadBook() = prepare()

    /**
     * The same catalog relay that refresh sets up; calling this twice without a reset relays each
     * request twice.
     */
    fun loadChapterContent() {
        val disposable = catalogRequestSubject
            .doOnNext { catalogSubject.onNext(it) }
            .subscribe()
        addDisposable(disposable)
    }

    fun catalogAction() = autoSubscribeAction()

    fun loadChapterList() = requestCatalog(false)

    /**
     * Starts the subscribed-ids stream, then calls requestSubscribeIds; when the user is not
     * logged in this emits on loginRequiredSubject.
     */
    fun loadUserInfo() {
        observeSubscribeIds()
        requestSubscribeIds()
    }
    // endregion

    /**
     * Deletes a stored bookmark; the bookmark stream then emits the list without it.
     */
    fun deleteBookmark(bookmark: Bookmark) {
        // A failure is only printed; the bookmark list does not change.
        val disposable = Completable.fromAction { bookmarkRepository.deleteBookmark(bookmark) }
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { it.printStackTrace() })
        addDisposable(disposable)
    }

    /**
     * Loads the book's chapter index and hands it to handler on the main thread; a failure gives
     * an empty index.
     */
    fun loadCatalog(forceRefresh: Boolean, handler: (List<AudioChapter>) -> Unit) {
        // Tracked by addDisposable, so after clearDisposables the handler may never be called.
        val disposable = bookRepository.getBookShelfAsync(bookId, forceRefresh)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handler(it) }, { handler(emptyList()) })
        addDisposable(disposable)
    }

    /**
     * Saves the reading position to the book's history entry (chapter, index in the catalog and
     * the position in the chapter's text).
     */
    fun saveReadProgress(chapterId: Int, chapterIndex: Int, position: Int, chapterTitle: String) {
        // Not tracked by addDisposable, so a reset does not cancel a save that has started.
        val save = ChapterSaveRunnable(bookRepository, bookId, chapterId, chapterTitle, position, chapterIndex)
        Completable.fromAction(save)
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { it.printStackTrace() })
    }
}
