package group.deny.app.paragraph

import androidx.lifecycle.ViewModel
import com.elritix.data.comment.CommentDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.model.CommentPage
import comment.model.Comment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import resource.EmptyState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.SuccessState

class ParagraphViewModel(
    private val requestCommentModel: RequestCommentModel,
    private val commentRepo: CommentDataRepository,
) : ViewModel() {
    /**
     * Next page to request. It advances only when a load succeeds, so a failed page is asked for
     * again.
     */
    var page = 0

    /** The comments of the pages loaded so far; the sheet shows them all, in place of its list. */
    private val loaded = ArrayList<Comment>()
    private val disposables = CompositeDisposable()

    // 发表评论的结果
    val commentSubject = PublishSubject.create<Resource<String>>()
    val submitResultSubject: PublishSubject<Resource<String>> get() = commentSubject

    // 首次加载数据的状态
    val stateSubject = PublishSubject.create<Resource<CommentPage<Comment>>>()
    val voteClickSubject = BehaviorSubject.create<Pair<Int, Comment>>()
    // 点赞结果：列表位置和服务器消息
    val dataSubject = PublishSubject.create<Resource<Pair<Int, String>>>()

    init {
        getAllComments()

        // A burst of vote clicks on one comment sends one like, after its clicks stop for the
        // debounce interval; its result reaches dataSubject.
        val paragraphComment = voteClickSubject.hide().groupBy { it.second.commentId }
            .flatMap { it.debounce(400, TimeUnit.MILLISECONDS) }
        disposables.add(
            paragraphComment.flatMapSingle { (position, comment) ->
                commentRepo.submitCommentLike(comment.commentId, true)
                    .map { Resource(SuccessState, position to it) }
                    .onErrorReturn { Resource(ErrorState(it), null) }
            }.subscribe { dataSubject.onNext(it) }
        )

    }


    override fun onCleared() {
        disposables.clear()
    }


    fun getAllComments() {

        // Only the first page reports LOADING on stateSubject, so loading more pages shows no
        // loading state.
        if (page == 0) {
            stateSubject.onNext(Resource(LoadingState, null))
        }

        disposables.add(
            commentRepo.getNewComments(
                requestCommentModel.bookId,
                5,
                if (page == 0) 0 else loaded.size,
                requestCommentModel.chapterId,
                requestCommentModel.indexOfParagraph,
                1
            ).map { comments ->
                val first = page == 0
                page++
                if (first) loaded.clear()
                loaded.addAll(comments.items)
                if (first && comments.items.isEmpty()) Resource(EmptyState, comments)
                else Resource(SuccessState, CommentPage(ArrayList(loaded), comments.total, comments.nextPage, comments.nextId))
            }.onErrorReturn { Resource(ErrorState(it), null) }
                .subscribe { result -> stateSubject.onNext(result) }
        )
    }

    fun loadMore() {
        getAllComments()
    }

    /**
     * Posts a comment on one paragraph (comment type 2, the paragraph index as position); the
     * result reaches commentSubject.
     */
    fun submitComment(bookId: Int, chapterId: Int, content: String, paragraphIndex: Int) {
        disposables.add(
            commentRepo.sendComments(bookId, content, 2, chapterId, null, null, null, paragraphIndex)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { SubmitCommentSuccessHandler(this).invoke(it) },
                    { SubmitCommentErrorHandler(this).invoke(it) }
                )
        )
    }

}
