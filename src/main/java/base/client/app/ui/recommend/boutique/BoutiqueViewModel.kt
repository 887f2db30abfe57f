package base.client.app.ui.recommend.boutique

import android.net.Uri
import app.model.BookTopic
import base.repo.domain.model.Boutique
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.RecommendDataRepository
import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.ResourceState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * The boutique list, page by page from the topic list. [mRecommendsList] always carries the whole
 * list loaded so far: SUCCESS after a page with items, COMPLETE after an empty page (no more),
 * ERROR with the message of a failed request.
 */
class BoutiqueViewModel(private val repository: RecommendDataRepository) {

    @JvmField
    val mRecommendsList: BehaviorSubject<Resource<List<Boutique>>> = BehaviorSubject.create()

    @JvmField
    val disposables = CompositeDisposable()

    private var items: List<Boutique> = emptyList()

    /** Shows the loading state and requests the first page. */
    fun attach() {
        mRecommendsList.onNext(Resource(ResourceState.LOADING, null, null))
        refresh()
    }

    fun refresh() = load(0)

    fun loadMore() = load(items.size)

    /** Offset 0 starts the list over; any other adds the page after the items loaded before. */
    private fun load(offset: Int) {
        disposables.add(
            repository.getBookTopic(offset, null)
                .subscribeOn(Schedulers.io())
                .subscribe({ page ->
                    items = (if (offset == 0) emptyList() else items) + page.map { it.toBoutique() }
                    val state = if (page.isEmpty()) ResourceState.COMPLETE else ResourceState.SUCCESS
                    mRecommendsList.onNext(Resource(state, items, null))
                }, { error ->
                    mRecommendsList.onNext(Resource(ResourceState.ERROR, null, ExceptionTransform.resolveError(error).desc))
                })
        )
    }

    /**
     * A topic names no cover size: as for the banners, it is read from the cover address's w and h
     * (0 when absent, and the card takes the picture as it comes).
     */
    private fun BookTopic.toBoutique(): Boutique {
        val uri = Uri.parse(topicCover)
        return Boutique(
            id, topicName, intro, readNum, topicCover,
            uri.getQueryParameter("w")?.toIntOrNull() ?: 0, uri.getQueryParameter("h")?.toIntOrNull() ?: 0
        )
    }
}
