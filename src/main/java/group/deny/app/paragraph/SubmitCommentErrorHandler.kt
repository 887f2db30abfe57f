/*
 * Turns a comment-submission failure into an error Resource with null data, emitted on the view
 * model's submitResultSubject.
 */
package group.deny.app.paragraph

import resource.ErrorState
import resource.Resource

internal class SubmitCommentErrorHandler(
  private val model: ParagraphViewModel
) : (Throwable) -> Unit {

  override fun invoke(it: Throwable) {
    model.submitResultSubject.onNext(
      Resource(
        ErrorState(it), null
      )
    )
  }
}
