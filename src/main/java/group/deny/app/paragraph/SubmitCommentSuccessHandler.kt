package group.deny.app.paragraph

import resource.Resource
import resource.SuccessState

internal class SubmitCommentSuccessHandler(
  private val model: ParagraphViewModel
) : (String) -> Unit {
  /**
   * Any reply counts as success, and only an empty string is passed on.
   */
  override fun invoke(it: String) {
    model.submitResultSubject.onNext(Resource(SuccessState, ""))
  }
}
