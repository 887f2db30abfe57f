/*
 * Handles a book's comment paging and like requests. loadComments fetches the page at the current
 * offset, moves page to the server's nextPage, and publishes loading, empty, success or error
 * states on stateSubject. Like taps pushed into voteClicks are debounced per comment and sent to
 * the repository, and each outcome goes to refreshSubject. The first requestComments call sets up
 * the tap pipeline, and later calls only load more.
 */
package com.lanmevia.i18n.app.ui.comment

import com.evbetor.app.injection.RepositoryProvider
import comment.model.Comment
import app.model.CommentPage
import resource.EmptyState2
import resource.ErrorState
import resource.LoadingState
import resource.SuccessState
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceState
import java.util.HashMap
import java.util.concurrent.TimeUnit

class BookCommentListModel(private val bookId: Int) : DisposableHolder(0) {

  private val repository = RepositoryProvider.provideCommentStore()

  internal val voteClicks = PublishSubject.create<Pair<Int, Comment>>()
  internal val refreshSubject = PublishSubject.create<Resource<Pair<Int, Comment>>>()
  /**
   * It is a BehaviorSubject, so an observer that subscribes late still receives the last page
   * state.
   */
  internal val stateSubject = BehaviorSubject.create<Resource<CommentPage<Comment>>>()
  /**
   * It is kept apart from the other disposables so observeVoteClicks can drop old tap pipelines
   * without cancelling page loads.
   */
  private val voteDisposables = CompositeDisposable().also { addDisposable(it) }

  internal var page = 0
  private val sort = 1
  /**
   * Keyed by comment id and filled only on a successful like, so a non-empty map means at least
   * one like went through.
   */
  internal val voteStates = HashMap<Any, Any>()

  fun observeVoteClicks() {
    // Clearing first stops a retry from stacking a second pipeline that would send each like
    // twice.
    voteDisposables.clear()
    loadComments(refresh = true)
    // Taps are grouped by comment id and each group is debounced. Three taps on one comment within
    // 400 ms send one request, while taps on two comments are timed separately.
    voteClicks.hide()
        .groupBy { it.second.commentId }
        .flatMap { it.debounce(400L, TimeUnit.MILLISECONDS) }
        .doOnNext { clickEvent ->
          repository.submitCommentLike(clickEvent.second.commentId, true)
              .subscribe(
                  { voteResult ->
                    voteStates[clickEvent.second.commentId] = clickEvent.second.isVoted
                    clickEvent.second.isVote = 1
                    clickEvent.second.voteNum = clickEvent.second.voteNum + 1
                    refreshSubject.onNext(Resource(SuccessState, clickEvent))
                  },
                  { error -> refreshSubject.onNext(Resource(ErrorState(error), null)) })
              .let { voteDisposables.add(it) }
        }
        .subscribe()
        .let { voteDisposables.add(it) }
  }

  // page start = 0
  fun loadComments(refresh: Boolean) {
    if (page == 0 && refresh) {
      stateSubject.onNext(Resource(LoadingState, null))
    }
    repository.getNewComments(bookId, 1, page, null, null, sort)
        .map {
          // With page 2 and totalPages 3, 3 >= 3, so hasNextPage is false; with page 0 it stays
          // true.
          val newPageComplete = page + 1 >= it.totalPages
          page = it.nextPage
          if (it.items.isEmpty()) Resource(EmptyState2, it) else Resource.success(it, hasNextPage = !newPageComplete)
        }
        .onErrorReturn { Resource.error(it) }
        .doOnSuccess { stateSubject.onNext(it) }
        .subscribe()
        .let { addDisposable(it) }
  }

  /** The offset of the next page, under the name the book comment page uses. */
  internal var offset: Int
    get() = page
    set(value) {
      page = value
    }

  private var observing = false

  /**
   * The first call starts taking vote taps and loads the first page; later calls (load-more,
   * retry) load the next page.
   */
  fun requestComments() {
    if (!observing) {
      observing = true
      observeVoteClicks()
    } else {
      loadComments(refresh = false)
    }
  }

}
