/*
 * Feeds ad configs and ad rewards for a fixed set of positions to observers through two
 * BehaviorSubjects. On creation it subscribes to the repository's config stream, flattens each
 * emitted list into single configs and pushes those whose position is in positions. Rewards are
 * requested on demand and pushed the same way. Rx subscriptions go into one CompositeDisposable
 * that onCleared disposes, while show-count updates run as coroutines in viewModelScope.
 */
package com.lanmevia.i18n.app.ads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import lib.app.common.session.AppSession
import lib.core.data.model.AdConfig
import lib.core.data.model.AdReward
import lib.core.data.repository.AdRepository
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.reactivestreams.Publisher

class AdsDelegateViewModel(
    private val positions: List<String>,
    private val adRepository: AdRepository,
) : ViewModel() {

    /**
     * Turns each emitted list into a Flowable of its items so that flatMap and filter work on
     * configs one by one.
     */
    object AdConfigFlattener : Function<List<AdConfig>, Publisher<AdConfig>> {
        override fun apply(t: List<AdConfig>): Publisher<AdConfig> {
            return Flowable.fromIterable(t)
        }
    }

    /**
     * A BehaviorSubject replays the latest config to late subscribers, so a view that attaches
     * after loading still gets one.
     */
    val adConfigSubject: BehaviorSubject<AdConfig> = BehaviorSubject.create()

    val adRewardSubject: BehaviorSubject<AdReward> = BehaviorSubject.create()

    fun observeAdReward(): Observable<AdReward> {
        return adRewardSubject.hide()
    }

    private val disposables by lazy { CompositeDisposable() }

    init {
        loadAdConfigs()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun decrementAdConfigShowNum(page: String) {
        viewModelScope.launch {
            // Runs the repository update off the main thread, and the job is cancelled along with
            // viewModelScope.
            withContext(Dispatchers.IO) {
                adRepository.decrementShowNum(page)
            }
        }
    }

    private fun loadAdConfigs() {
        disposables.add(
            adRepository.adConfigs()
                .flatMap(AdConfigFlattener)
                .filter {
                    positions.contains(it.position)
                }
                .doOnNext {
                    adConfigSubject.onNext(it)
                }
                .subscribe()
        )
    }

    fun requestReward(adId: Int, rewardId: Int) {
        // Errors go to the empty handler, so a failed request emits nothing to adRewardSubject.
        disposables.add(
            adRepository.getRewardByAd(adId, rewardId)
                .doOnNext {
                    adRewardSubject.onNext(it)
                }
                .subscribe({ }, { })
        )
    }

    @Suppress("UNCHECKED_CAST")
    class Factory(private val positions: List<String>) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(AdsDelegateViewModel::class.java)) {
                return AdsDelegateViewModel(positions, AppSession.adRepository()) as T
            }
            throw ClassCastException("not BaseFragmentViewModel class")
        }
    }
}
