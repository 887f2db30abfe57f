/*
 * Fetches one page of genre books from the repository and publishes it as a Resource on a
 * BehaviorSubject, which keeps the latest value for late subscribers. A failed fetch becomes an
 * ERROR resource instead of ending the subject.
 */
package com.evbetor.app.ui.genre.list

import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.ResourceState
import com.evbetor.app.ui.BaseViewModel
import com.elritix.domain.model.Pagination
import com.elritix.domain.model.SearchBook
import com.elritix.domain.repository.Repository
import io.reactivex.subjects.BehaviorSubject

class GenreListViewModel(
    private val repository: Repository,
    private val mClassTd: String,
    private val genreId: Int,
    private val sectionId: Int?
) : BaseViewModel() {
    val mGenreList = BehaviorSubject.create<Resource<Pagination<SearchBook>>>()

    /**
     * Each call adds its own subscription, so overlapping requests can emit out of order.
     */
    fun requestGenreList(offset: Int) {
        addDisposable(
            repository.getGenreList(genreId, mClassTd, offset, sectionId)
                .map { Resource(it) }
                .onErrorReturn { Resource(ResourceState.ERROR, "获取分类书籍失败") }
                .subscribe({ mGenreList.onNext(it) }, { it.printStackTrace() })
        )
    }
}
