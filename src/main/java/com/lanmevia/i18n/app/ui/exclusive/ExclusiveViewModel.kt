package com.lanmevia.i18n.app.ui.exclusive

import androidx.lifecycle.ViewModel

import com.evbetor.app.injection.AppUtils
import com.evbetor.app.injection.RepositoryProvider

import com.elritix.data.RecommendSettingRepository
import com.elritix.data.StoreDataRepository

import com.lanmevia.i18n.app.ui.download.DownloadFunctionWrapper

import io.reactivex.disposables.CompositeDisposable

import model.Resource

class ExclusiveViewModel(storeRepository: StoreDataRepository, channelId: String) : ViewModel() {
    private val repository = storeRepository
    private val channel = channelId
    private val disposables = CompositeDisposable()
    private val pendingSubject = AppUtils.newPublishSubject("create(...)")
    val resultSubject = AppUtils.newBehaviorSubject("create(...)")
    val settings: RecommendSettingRepository = RepositoryProvider.provideRecommendStore()

    /**
     * Home data is requested on construction, without forcing a refresh, so resultSubject gets a
     * value before any caller asks.
     */
    init {
        requestHomeData(false)

    }

    override fun onCleared() {
        disposables.e()
    }

    fun requestHomeData(isRefresh: Boolean) {
        // Data is wrapped as Resource.Success and errors as Resource.Error, and both reach
        // resultSubject as one stream.
        val homeData = repository.getExclusiveRecommend(channel, null, isRefresh)
        val mapped = io.reactivex.internal.operators.flowable.o0_2(
            homeData,
            DownloadFunctionWrapper(26) { data -> Resource.Success(data) },
            1
        )
        val fallback = io.reactivex.internal.operators.flowable.o0_2(
            mapped,
            DownloadFunctionWrapper(27) { error -> Resource.Error(error) },
            0
        )
        disposables.b(
            io.reactivex.internal.operators.flowable.p_2(
                fallback,
                DownloadFunctionWrapper(28) { result -> resultSubject.onNext(result) },
                io.reactivex.internal.functions.b_2.d
            ).f()
        )
    }

    /**
     * offset is supplied by the caller. Results go to pendingSubject, not resultSubject, wrapped
     * as Resource.Success.
     */
    fun requestMoreRecommends(offset: Int) {
        // Requests the next page of 10 recommendations for this channel
        val recommendRequest = io.reactivex.internal.operators.single.f_2(
            repository.getChannelRecommends(offset, null, channel, 10),
            DownloadFunctionWrapper(29) { data -> Resource.Success(data) },
            2
        )
        disposables.b(
            io.reactivex.internal.operators.single.e_2(
                recommendRequest,
                CallbackWrapper(0) { result -> pendingSubject.onNext(result) },
                1
            ).f()
        )
    }
}
