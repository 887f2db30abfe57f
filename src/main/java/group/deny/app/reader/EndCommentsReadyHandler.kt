/*
 * Passes an Int and comment-list pair straight to the activity's showChapterComments.
 */
package group.deny.app.reader

import comment.model.Comment

class EndCommentsReadyHandler(private val activity: ReaderActivity) : (Pair<Int, List<Comment>>) -> Unit {
    override fun invoke(result: Pair<Int, List<Comment>>) {
        activity.showChapterComments(result)
    }
}
