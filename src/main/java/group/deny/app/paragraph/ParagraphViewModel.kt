package group.deny.app.paragraph

import androidx.lifecycle.ViewModel
import com.elritix.data.comment.CommentDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import resource.Resource
import resource.ResourceState

class ParagraphViewModel(
    private val requestCommentModel: RequestCommentModel,
    private val commentRepo: CommentDataRepository,
) : ViewModel() {
    /**
     * Next page to request. It advances only when a load succeeds, because an error becomes an
     * empty list after the increment step, so a failed page is asked for again.
     */
    var page = 0
    private val disposables = CompositeDisposable()

    private val commentSubject = BehaviorSubject.create<Pair<String, List<ParagraphComment>>>()

    // 首次加载数据的状态
    val stateSubject = PublishSubject.create<Resource<Any?>>()
    val voteClickSubject = BehaviorSubject.create<Triple<String, Int, Int>>()
    private val dataSubject = BehaviorSubject.create<Unit>()

    init {
        getAllComments()

        // A burst of vote clicks reaches dataSubject as one signal, after the clicks stop for the
        // debounce interval.
        val paragraphComment = voteClickSubject.hide().debounce(400, TimeUnit.MICROSECONDS)
        disposables.add(
            paragraphComment.doOnNext {
                dataSubject.onNext(Unit)
            }.subscribe()
        )

    }


    override fun onCleared() {
        disposables.clear()
    }


    fun getAllComments() {

        // Only the first page reports LOADING on stateSubject, so loading more pages shows no
        // loading state.
        if (page == 0) {
            stateSubject.onNext(Resource(ResourceState.LOADING, null))
        }

        disposables.add(
            commentRepo.getNewComments(
                requestCommentModel.bookId,
                5,
                page,
                requestCommentModel.chapterId,
                requestCommentModel.indexOfParagraph,
                1
            ).map { comments ->
                page++
                comments
            }.onErrorReturn { emptyList() }
                .doOnSuccess { dataSubject.onNext(Unit) }
                .subscribe()
        )
    }

}
