package com.lanmevia.i18n.app.ui.comment

import com.evbetor.app.injection.RepositoryProvider
import com.elritix.domain.comment.model.Comment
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

  internal val voteClicks = PublishSubject.create<Comment>()
  internal val refreshSubject = PublishSubject.create<Any>()
  /**
   * A BehaviorSubject, so a late subscriber still gets the latest loading, success or error state.
   */
  internal val stateSubject = BehaviorSubject.create<Resource<Any>>()
  private val disposables4 = CompositeDisposable()

  private var page = 0
  private val sort = 1
  internal val voteStates = HashMap<Any, Any>()

  fun observeVoteClicks() {
    loadComments(refresh = true)
    voteClicks.hide()
        .debounce(400L, TimeUnit.MILLISECONDS)
        .doOnNext { clickEvent ->
          repository.addBookCommentVote(bookId, clickEvent.id)
              .subscribe(
                  { voteResult ->
                    voteStates[clickEvent.id] = clickEvent.isVoted
                    refreshSubject.onNext(voteResult)
                  },
                  { error -> refreshSubject.onNext(error) })
              .let { disposables4.add(it) }
        }
        .subscribe()
        .let { disposables4.add(it) }
  }

  // page start = 0
  fun loadComments(refresh: Boolean) {
    // LOADING is shown only for a refresh of the first page.
    if (page == 0 && refresh) {
      stateSubject.onNext(Resource(ResourceState.LOADING, null))
    }
    repository.getNewComments(bookId, 1, page, null, null, sort)
        .map {
          // Example: page 0 with totalPages 3 gives hasNextPage true, while page 2 with totalPages
          // 3 gives false. page then moves to the server's nextPage.
          val newPageComplete = page + 1 >= it.totalPages
          page = it.nextPage
          Resource.success(it.items, hasNextPage = !newPageComplete)
        }
        .onErrorReturn { Resource.error(it) }
        .doOnSuccess { stateSubject.onNext(it) }
        .subscribe()
        .let { addDisposable(it) }
  }

}
