package com.lanmevia.i18n.app.ui.user.readlog

import com.evbetor.app.injection.AppUtils
import com.elritix.data.BookDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import app.model.CommentPage
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import resource.EmptyState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.SuccessState

/**
 * The read log is loaded page by page: each page id pushed into nextIdSubject yields one Resource
 * in stateSubject.
 */
class BookHistoryViewModel(val repo: BookDataRepository) : DisposableHolder(0) {
    /** Keeps the latest state: the first page may load before the view subscribes (the request starts in onCreateView). */
    val stateSubject: BehaviorSubject<Resource<*>> = BehaviorSubject.create()
    val nextIdSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * This is the id of the next page to request, where 0 means the first page.
     */
    var nextId = 0

    fun observerHistory() {
        // every id pushed into nextIdSubject loads one page of the read log
        val history = nextIdSubject
            .switchMapSingle { id ->
                repo.getUserReadLog(50, id.toString(), null)
                    .map<Resource<*>> {
                        // Empty is reported only for the first page, when it has no items and no
                        // further page, so an empty later page still counts as success.
                        if (nextId == 0 && (it.nextId == null || it.nextId == -1) && it.items.isEmpty()) {
                            Resource(EmptyState, null)
                        } else {
                            Resource(SuccessState, it)
                        }
                    }
                    .onErrorReturn { e ->
                        val code = AppUtils.errorCode(e, "it", e)
                        val desc = AppUtils.errorDesc("desc", e)
                        // A failure maps to an ErrorState carrying the error's code and
                        // description, with no data.
                        Resource(ErrorState(code, desc), null)
                    }
            }
            .startWith(Resource(LoadingState, null))
        // remembers the id of the next page after each successful load
        val disposable = history
            .doOnNext { stateSubject.onNext(it) }
            .subscribe {
                if (it.state is SuccessState) {
                    // A page with a null nextId resets the cursor to 0, so the next load-more asks
                    // for the first page again.
                    nextId = (it.data as CommentPage<*>?)?.nextId ?: 0
                }
            }
        addDisposable(disposable)
        // The request is pushed after the pipeline is subscribed and reuses the current nextId, so
        // a retry resumes from the last loaded page.
        nextIdSubject.onNext(nextId)
    }
}
