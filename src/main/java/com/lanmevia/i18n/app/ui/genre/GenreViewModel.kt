/*
 * Fetches genre types from the recommend repository, optionally limited to sectionId, and
 * publishes each outcome as a Resource on subject. Failures become an ErrorState resource through
 * onErrorReturn, so the subject never receives onError, and the fragment's subscription survives
 * for later retries.
 */
package com.lanmevia.i18n.app.ui.genre

import com.evbetor.app.injection.AppUtils
import com.elritix.data.RecommendDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import app.model.GenreItem
import resource.ErrorState
import resource.Resource
import resource.SuccessState

class GenreViewModel(
        val repository: RecommendDataRepository,
        val sectionId: Int?
) : DisposableHolder(0) {

    val subject = AppUtils.createSubject<Resource<List<GenreItem>>>("create(...)")

    fun requestGenreTypeList() {
        repository.getGenreTypeList(sectionId)
                .map { t: List<GenreItem> -> Resource(SuccessState, t) }
                .onErrorReturn { t -> Resource(ErrorState(AppUtils.errorCode(t, "it", t), AppUtils.errorDesc("desc", t)), null) }
                .subscribe { t ->
                    subject.onNext(t)
                }
                .also { addDisposable(it) }
    }

}
