package com.lanmevia.i18n.app.ui.comment

import androidx.lifecycle.ViewModel
import api.ChapterApi
import com.evbetor.app.injection.AppUtils
import com.elritix.data.BookDataRepository
import com.elritix.data.comment.CommentDataRepository
import com.lanmevia.i18n.app.RxFunctionAdapter
import java.util.concurrent.TimeUnit
import resource.LoadingState2
import resource.Resource

class CommentsViewModel(
    val bookId: Int,
    bookRepo: BookDataRepository,
    requestCommentModel: RequestCommentModel,
    repo: CommentDataRepository
) : ViewModel() {
    val requestParams: RequestCommentModel = requestCommentModel
    val commentRepo: CommentDataRepository = repo
    val disposables = CompositeDisposable()
    val loadingState = AppUtils.createEventSubject("create(...)")
    val voteClicks = AppUtils.createStateSubject("create(...)")
    val bookState = AppUtils.createStateSubject("create(...)")
    val pageState = AppUtils.createEventSubject("create(...)")

    /**
     * Page index sent to getNewComments. Page 0 triggers LOADING_START and the 400 ms delay.
     */
    var page = 0

    init {
        // Runs from init, so the first page is requested as soon as the view model exists.
        loadComments()

        val voteEvents = io.reactivex.internal.operators.observable.i_2(voteClicks, 1)
        val debouncedVotes = voteEvents.g(400L, TimeUnit.MILLISECONDS)
        // A vote click emits LIKE_STATE with the comment on pageState, the same subject that
        // carries loaded pages.
        val voteConsumer = Function1Consumer<Any?, Unit>(13) { comment ->
            pageState.onNext(Resource(LoadingState2.LIKE_STATE, comment))
        }
        val emptyConsumer = io.reactivex.internal.functions.b_2.d
        val emptyAction = io.reactivex.internal.functions.b_2.c
        disposables.add(
            io.reactivex.internal.operators.observable.k_2(
                debouncedVotes,
                voteConsumer,
                emptyConsumer,
                emptyAction
            ).d()
        )

        val bookRequest = ChapterApi.loadBook(bookRepo, bookId)
        val bookConsumer = Function1Consumer<Any?, Unit>(11) { book -> bookState.onNext(book) }
        val bookLoaded = io.reactivex.internal.operators.single.e_2(bookRequest, bookConsumer, 1)
        // Book request errors are only printed.
        val errorConsumer = Function1Consumer<Throwable, Unit>(12) { error -> error.printStackTrace() }
        val bookErrors = io.reactivex.internal.operators.single.e_2(bookLoaded, errorConsumer, 0)
        // Uses the fused observable form when the single provides one.
        val bookSource: Any = bookErrors
        disposables.add(
            (if (bookSource is ti.b_2<*>) bookSource.c()
            else io.reactivex.internal.operators.single.k_2(bookErrors)).f()
        )
    }


    fun loadComments() {
        // Only the first page shows the loading state.
        if (page == 0) {
            loadingState.onNext(
                Resource(LoadingState2.LOADING_START, null)
            )
        }

        // The values 2 and 1 are the same on every call. Only page changes between requests for
        // one requestParams.
        val request = commentRepo.getNewComments(
            requestParams.bookId,
            2,
            page,
            requestParams.chapterId,
            requestParams.indexOfParagraph,
            1
        )
        val mapper = Function1Consumer<Any?, Any?>(9) { comments ->
            Resource(LoadingState2.DATA_LOADED, comments)
        }
        val mapped = io.reactivex.internal.operators.single.f_2(request, mapper, 2)
        val recovered = io.reactivex.internal.operators.single.j_2(mapped, RxFunctionAdapter(11), null)
        // The first page waits 400 ms before publishing. Later pages publish without delay.
        val delay = if (page == 0) 400L else 0L
        val unit = TimeUnit.MILLISECONDS
        val scheduler = vi.e_2.b
        io.reactivex.internal.functions.b_2.b(unit, "unit is null")
        io.reactivex.internal.functions.b_2.b(scheduler, "scheduler is null")
        val delayed = io.reactivex.internal.operators.single.c_2(recovered, delay, unit, scheduler)
        val stateConsumer = Function1Consumer<Any?, Unit>(10) { state -> pageState.onNext(state) }
        // Loaded or recovered state goes to pageState. The subscription is kept in disposables
        // with the others.
        disposables.add(io.reactivex.internal.operators.single.e_2(delayed, stateConsumer, 1).f())
    }
}
