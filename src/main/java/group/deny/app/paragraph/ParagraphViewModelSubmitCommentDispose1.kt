package group.deny.app.paragraph

import commentmodel.SubmitResult
import resource.Resource
import resource.Status

internal class ParagraphViewModelSubmitCommentDispose1(
  private val model: ParagraphViewModel
) : (SubmitResult) -> Unit {
  /**
   * Any SubmitResult counts as success, and only an empty string is passed on.
   */
  override fun invoke(it: SubmitResult) {
    model.submitResultSubject.onNext(Resource(Status.Success, ""))
  }
}
