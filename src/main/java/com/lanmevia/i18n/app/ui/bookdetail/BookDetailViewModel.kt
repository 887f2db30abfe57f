package com.lanmevia.i18n.app.ui.bookdetail

import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.search.SearchDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import app.model.BookExtension
import app.model.BookInfo
import app.model.BookTopic
import app.model.Recommend
import app.model.RewardTopThree
import app.model.SearchRecommendInfo
import app.model.User
import com.elritix.common.transform.ExceptionTransform
import app.network.mapper.toImage
import com.elritix.data.toRecommend
import com.elritix.domain.model.ChapterDetail
import comment.model.Comment
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import resource.ErrorState
import resource.Resource
import resource.SuccessState
import search.BookItem

/**
 * Holds every stream the book detail screen observes. All are created at construction, so
 * subscribers can attach before any request runs.
 */
class BookDetailViewModel(
    val bookId: Int,
    private val bookRepo: BookDataRepository,
    private val userRepo: UserDataRepository,
    private val recommendRepo: RecommendDataRepository,
    private val searchRepo: SearchDataRepository
) : DisposableHolder(0) {

    val loadingSubject = PublishSubject.create<Resource<BookInfo>>()

    val errorSubject = PublishSubject.create<List<BookItem>>()

    val resultSubject = PublishSubject.create<Any>()

    val rewardSubject = PublishSubject.create<List<BookTopic>>()

    val commentSubject = PublishSubject.create<BookExtension>()

    val likeSubject = PublishSubject.create<Int>()

    val bookInfoSubject = PublishSubject.create<String>()

    val chapterSubject = BehaviorSubject.create<Resource<ChapterDetail>>()

    val dismissSubject = BehaviorSubject.create<RewardTopThree>()

    val shareSubject = PublishSubject.create<Pair<String, Int>>()

    val eventSubject = PublishSubject.create<Any>()

    val userSession = RepositoryProvider.provideBookShelfRepository()

    private val cachedBookRepo: BookDataRepository = RepositoryProvider.provideBookRepository()

    private val commentList = BehaviorSubject.create<List<Pair<Comment, User>>>()

    val tagSubject = BehaviorSubject.create<Boolean>()

    val rankSubject = BehaviorSubject.create<Boolean>()

    val recommendSubject = BehaviorSubject.create<Recommend>()

    init {
        // Subjects that are created but never kept.
        PublishSubject.create<Any>()
        PublishSubject.create<Any>()
    }

    /**
     * Fetches the top three reward entries for bookId and pushes each response into rewardSubject.
     * The subscription is passed to addDisposable rather than dropped.
     */
    fun requestRewardTopThree() {
        val observable = bookRepo.rewardTopThree(bookId).doOnSuccess { response: RewardTopThree -> dismissSubject.onNext(response) }
        addDisposable(observable.subscribe({}, { it.printStackTrace() }))
    }

    /** Comment likes asked for from the comment rows: (row position, comment). */
    val addLikeSubject = PublishSubject.create<Pair<Int, Comment>>()

    /**
     * Loads the book: its info goes to loadingSubject as a success or error resource, then the
     * author's other books go to errorSubject.
     */
    fun observerBook() {
        addDisposable(
            bookRepo.getBook(bookId, true)
                .subscribe(
                    { book -> loadingSubject.onNext(Resource(SuccessState, book)) },
                    { error -> loadingSubject.onNext(Resource(ErrorState(error), null)) }
                )
        )
        addDisposable(
            bookRepo.coreStore.network.api.getSameAuthorLike(bookId, 0)
                .compose(ExceptionTransform())
                .map { books -> books.map { BookItem(it.bookId.toLong(), it.name, it.intro, it.wordCount, it.status, it.cover?.toImage()) } }
                .subscribeOn(Schedulers.io())
                .subscribe({ errorSubject.onNext(it) }, { it.printStackTrace() })
        )
    }

    /** Follows the book's shelf and reading state (commentSubject) while the screen lives. */
    fun observerBookExtension() {
        addDisposable(
            bookRepo.getBookExtension(bookId)
                .subscribe({ commentSubject.onNext(it) }, { it.printStackTrace() })
        )
    }

    /**
     * Loads what the page recommends beside the book: the books read with it (resultSubject, the
     * recommend type as its id) and the topics holding it (rewardSubject).
     */
    fun requestUser() {
        addDisposable(
            bookRepo.coreStore.network.api.getHotBooks(bookId, null)
                .compose(ExceptionTransform())
                .map { it.toRecommend() }
                .subscribeOn(Schedulers.io())
                .subscribe({ recommend ->
                    recommendSubject.onNext(recommend)
                    resultSubject.onNext(SearchRecommendInfo(recommend.type, recommend.title, recommend.books))
                }, { it.printStackTrace() })
        )
        addDisposable(
            recommendRepo.getBookDetailBookTopic(bookId, 3)
                .subscribe({ rewardSubject.onNext(it) }, { it.printStackTrace() })
        )
    }

    /** Loads the book's first chapter (the catalog's first) for the preview under the book info (chapterSubject). */
    fun getChapter() {
        addDisposable(
            bookRepo.getBookShelfAsync(bookId, false)
                .flatMap { bookRepo.getChapter(bookId, it.first().chapterId, false, false) }
                .subscribe(
                    { chapterSubject.onNext(Resource(SuccessState, it)) },
                    { chapterSubject.onNext(Resource(ErrorState(it), null)) }
                )
        )
    }

    /** Puts the book on the shelf; tagSubject tells whether it worked. */
    fun addToLibrary() {
        addDisposable(
            Completable.fromAction { bookRepo.addToLibrary(bookId) }
                .subscribeOn(Schedulers.io())
                .subscribe({ tagSubject.onNext(true) }, { tagSubject.onNext(false) })
        )
    }

    /** Takes the book off the shelf; rankSubject tells whether it worked. */
    fun delToLibrary() {
        addDisposable(
            Completable.fromAction { bookRepo.deleteShelfBook(bookId) }
                .subscribeOn(Schedulers.io())
                .subscribe({ rankSubject.onNext(true) }, { rankSubject.onNext(false) })
        )
    }
}
