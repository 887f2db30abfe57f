package com.lanmevia.i18n.app.ui.bookdetail

import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.search.SearchRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.c_2
import io.reactivex.subjects.f_2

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
) : DisposableHolder() {

    val loadingSubject = c_2.create<Boolean>()

    val errorSubject = c_2.create<Throwable>()

    val resultSubject = c_2.create<Any>()

    val rewardSubject = c_2.create<RewardResponse>()

    val commentSubject = c_2.create<BookInfoState.CommentState>()

    val likeSubject = c_2.create<Int>()

    private val bookInfoSubject = c_2.create<BookInfo>()

    val chapterSubject = f_2.create<ChapterInfo>()

    val dismissSubject = f_2.create<Unit>()

    val shareSubject = c_2.create<Pair<String, Int>>()

    val eventSubject = c_2.create<Any>()

    val userSession = RepositoryProvider.provideUserStore()

    private val cachedBookRepo: BookDataRepository = RepositoryProvider.provideChapterStore()

    private val commentList = f_2.create<List<Pair<CommentBook, UserProfile>>>()

    val tagSubject = f_2.create<Result<List<String>>>()

    val rankSubject = f_2.create<BookList>()

    val recommendSubject = f_2.create<BookList>()

    init {
        // Subjects that are created but never kept.
        c_2.create<Any>()
        c_2.create<Any>()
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
