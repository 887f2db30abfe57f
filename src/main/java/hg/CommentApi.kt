package hg

import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.comment.network.model.CommentPostModel
import com.elritix.data.comment.network.model.PostCommentResultModel
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.PaginationModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Comments of books, chapters and paragraphs. [fetchComments] takes the comment type (1 book,
 * 2 chapter), the page window and the filters the lists use; a null filter is not sent.
 */
interface CommentApi {

    @GET("v1/comment.list")
    fun fetchComments(
        @Query("comment_target") bookId: Int,
        @Query("comment_type") type: Int?,
        @Query("source") source: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("chapter_id") chapterId: Int?,
        @Query("position") position: Int?,
        @Query("with_reply") withReply: Int,
        @Query("sort") sort: Int,
        @Query("parent_id") parentId: Int?
    ): Single<PaginationModel<CommentModel>>

    @POST("v1/comment.save")
    fun postComment(@Body comment: CommentPostModel): Single<PostCommentResultModel>

    /** [action] is "give" to like and "cancel" to take the like back. */
    @FormUrlEncoded
    @POST("v1/comment.vote")
    fun likeComment(@Field("comment_id") commentId: Int, @Field("action") action: String): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/comment.vote")
    fun updateLike(@Field("comment_id") commentId: Int): Single<MessageModel>
}
