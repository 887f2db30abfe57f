/*
 * Hands an Int and string-to-count map pair to the activity's applyParagraphComments.
 */
package group.deny.app.reader

class ParagraphCommentsReadyHandler(private val activity: ReaderActivity) : (Pair<Int, Map<String, Int>>) -> Unit {
    override fun invoke(result: Pair<Int, Map<String, Int>>) {
        activity.applyParagraphComments(result)
    }
}
