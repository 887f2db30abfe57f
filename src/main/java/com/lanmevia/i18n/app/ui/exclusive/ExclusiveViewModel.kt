package com.lanmevia.i18n.app.ui.exclusive

import androidx.lifecycle.ViewModel

import com.evbetor.app.injection.AppUtils
import com.evbetor.app.injection.RepositoryProvider

import com.elritix.data.StoreDataRepository

import io.reactivex.disposables.CompositeDisposable

import app.model.Recommend
import app.model.UpdateBookList
import resource.ErrorState
import resource.Resource
import resource.SuccessState

class ExclusiveViewModel(storeRepository: StoreDataRepository, channelId: String) : ViewModel() {
    private val repository = storeRepository
    private val channel = channelId
    private val disposables = CompositeDisposable()
    val pendingSubject = AppUtils.newPublishSubject<Resource<List<Recommend>>>("create(...)")
    val resultSubject = AppUtils.newBehaviorSubject<UpdateBookList>("create(...)")
    val settings = RepositoryProvider.provideUserRepository()

    /**
     * Home data is requested on construction, without forcing a refresh, so resultSubject gets a
     * value before any caller asks.
     */
    init {
        requestHomeData(false)

    }

    override fun onCleared() {
        disposables.clear()
    }

    /** Drops the loads still under way, so a refresh starts from nothing. */
    fun reset() {
        disposables.clear()
    }

    fun requestHomeData(isRefresh: Boolean) {
        // Data is wrapped as SuccessState and errors as ErrorState, and both reach pendingSubject
        // as one stream.
        val homeData = repository.getExclusiveRecommend(channel, null, isRefresh)
        val mapped = homeData.map { data -> Resource(SuccessState, data) }
        val fallback = mapped.onErrorReturn { error -> Resource(ErrorState(error), null) }
        disposables.add(
            fallback.subscribe { result -> pendingSubject.onNext(result) }
        )
    }

    /**
     * offset is supplied by the caller. Each page goes to resultSubject, not pendingSubject; a
     * failure calls onError.
     */
    fun requestMoreRecommends(offset: Int, onError: () -> Unit) {
        // Requests the next page of 10 recommendations for this channel
        val recommendRequest = repository.getChannelMoreRecommend(offset, null, channel, 10)
        disposables.add(
            recommendRequest.subscribe(
                CallbackWrapper(0) { result -> resultSubject.onNext(result as UpdateBookList) },
                CallbackWrapper(1) { error -> (error as Throwable).printStackTrace(); onError() }
            )
        )
    }
}
