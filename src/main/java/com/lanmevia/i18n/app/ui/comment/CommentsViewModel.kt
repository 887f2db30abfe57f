package com.lanmevia.i18n.app.ui.comment

import androidx.lifecycle.ViewModel
import app.model.BookInfo
import app.model.CommentPage
import comment.model.Comment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import resource.ErrorState
import resource.SuccessState
import com.evbetor.app.injection.AppUtils
import com.elritix.data.BookDataRepository
import com.elritix.data.comment.CommentDataRepository
import com.lanmevia.i18n.app.RxFunctionAdapter
import java.util.concurrent.TimeUnit
import resource.LoadingState
import resource.Resource
import resource.EmptyState

class CommentsViewModel(
    val bookId: Int,
    bookRepo: BookDataRepository,
    requestCommentModel: RequestCommentModel,
    repo: CommentDataRepository
) : ViewModel() {
    val requestParams: RequestCommentModel = requestCommentModel
    val commentRepo: CommentDataRepository = repo
    val disposables = CompositeDisposable()
    val loadingState = AppUtils.createEventSubject<Resource<CommentPage<Comment>>>("create(...)")
    val voteClicks = AppUtils.createStateSubject<Pair<Int, Comment>>("create(...)")
    val bookState = AppUtils.createStateSubject<Resource<Pair<Int, Comment>>>("create(...)")
    val pageState = AppUtils.createEventSubject<Resource<BookInfo>>("create(...)")

    /**
     * Offset sent to getNewComments (comments loaded so far). 0 reports loading first and waits
     * 400 ms.
     */
    var page = 0

    init {
        // Runs from init, so the first page is requested as soon as the view model exists.
        loadComments()

        val voteEvents = voteClicks.hide()
        val debouncedVotes = voteEvents.throttleFirst(400L, TimeUnit.MILLISECONDS)
        // A vote click likes the comment; the result (the row to redraw) goes to bookState.
        val voteConsumer = Function1Consumer<Pair<Int, Comment>, Unit>(13) { vote ->
            like(vote)
        }
        disposables.add(
            debouncedVotes.subscribe(voteConsumer)
        )

        val bookRequest = bookRepo.getBook(bookId, false)
        val bookConsumer = Function1Consumer<BookInfo, Unit>(11) { book -> pageState.onNext(Resource(SuccessState, book)) }
        val bookLoaded = bookRequest.doOnSuccess(bookConsumer)
        // Book request errors are only printed.
        val errorConsumer = Function1Consumer<Throwable, Unit>(12) { error -> error.printStackTrace() }
        val bookErrors = bookLoaded.doOnError(errorConsumer)
        disposables.add(
            bookErrors.ignoreElement().onErrorComplete().subscribe()
        )
    }

    /**
     * Likes the comment of [vote] (its row position and the comment); on success the comment
     * counts the like and its row is redrawn.
     */
    private fun like(vote: Pair<Int, Comment>) {
        val comment = vote.second
        disposables.add(
            commentRepo.submitCommentLike(comment.commentId, true)
                .subscribe({
                    comment.isVote = 1
                    comment.voteNum = comment.voteNum + 1
                    bookState.onNext(Resource(SuccessState, vote))
                }, { bookState.onNext(Resource(ErrorState(it), null)) })
        )
    }


    fun loadComments() {
        // Only the first page shows the loading state.
        if (page == 0) {
            loadingState.onNext(
                Resource(LoadingState, null)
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
        // An empty page reports EmptyState; each loaded page moves the offset on.
        val mapper = Function1Consumer<CommentPage<Comment>, Resource<CommentPage<Comment>>>(9) { comments ->
            page += comments.items.size
            Resource(if (comments.items.isEmpty()) EmptyState else SuccessState, comments)
        }
        val mapped = request.map(mapper)
        val recovered = mapped.onErrorReturn { Resource(ErrorState(it), null) }
        // The first page waits 400 ms before publishing. Later pages publish without delay.
        val delay = if (page == 0) 400L else 0L
        val unit = TimeUnit.MILLISECONDS
        val scheduler = Schedulers.computation()
        val delayed = recovered.delay(delay, unit, scheduler)
        val stateConsumer = Function1Consumer<Resource<CommentPage<Comment>>, Unit>(10) { state -> loadingState.onNext(state) }
        // Loaded or recovered state goes to loadingState. The subscription is kept in disposables
        // with the others.
        disposables.add(delayed.subscribe(stateConsumer))
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
