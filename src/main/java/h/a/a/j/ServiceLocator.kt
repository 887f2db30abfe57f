/*
 * Static entry points to RepositoryProvider for the comment repository and the user id.
 */
package h.a.a.j

import com.elritix.data.comment.CommentDataRepository
import com.evbetor.app.injection.RepositoryProvider

object ServiceLocator {
    @JvmStatic
    fun getCommentRepo(): CommentDataRepository = RepositoryProvider.provideCommentStore()

    @JvmStatic
    fun getUserId(): Int = RepositoryProvider.getUserId()
}
