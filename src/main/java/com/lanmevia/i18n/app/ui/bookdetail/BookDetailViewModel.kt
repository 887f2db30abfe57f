package com.lanmevia.i18n.app.ui.bookdetail

import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.search.SearchRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject

/**
 * Holds every stream the book detail screen observes. All are created at construction, so
 * subscribers can attach before any request runs.
 */
class BookDetailViewModel(
    val bookId: Int,
    private val bookRepo: BookDataRepository,
    private val userRepo: UserDataRepository,
    private val recommendRepo: RecommendDataRepository,
    private val searchRepo: SearchRepository
) : DisposableHolder(0) {

    val loadingSubject = PublishSubject.create<Boolean>()

    val errorSubject = PublishSubject.create<Throwable>()

    val resultSubject = PublishSubject.create<Any>()

    val rewardSubject = PublishSubject.create<RewardResponse>()

    val commentSubject = PublishSubject.create<BookInfoState.CommentState>()

    val likeSubject = PublishSubject.create<Int>()

    private val bookInfoSubject = PublishSubject.create<BookInfo>()

    val chapterSubject = BehaviorSubject.create<ChapterInfo>()

    val dismissSubject = BehaviorSubject.create<Unit>()

    val shareSubject = PublishSubject.create<Pair<String, Int>>()

    val eventSubject = PublishSubject.create<Any>()

    val userSession = RepositoryProvider.provideUserStore()

    private val cachedBookRepo: BookDataRepository = RepositoryProvider.provideChapterStore()

    private val commentList = BehaviorSubject.create<List<Pair<CommentBook, UserProfile>>>()

    val tagSubject = BehaviorSubject.create<Result<List<String>>>()

    val rankSubject = BehaviorSubject.create<BookList>()

    val recommendSubject = BehaviorSubject.create<BookList>()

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
        val observable = io.reactivex.internal.operators.single.e_2(
            bookRepo.rewardTopThree(bookId),
            RxCallbackAdapter(13) { response: RewardResponse -> rewardSubject.onNext(response) },
            1
        )
        addDisposable(observable.f())
    }

}
