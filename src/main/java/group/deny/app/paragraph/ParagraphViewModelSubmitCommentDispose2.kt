package group.deny.app.paragraph

import androidx.activity.q_2
import androidx.appcompat.app.k0_2
import resource.Resource
import resource.Status

internal class ParagraphViewModelSubmitCommentDispose2(
  private val model: ParagraphViewModel
) : (Throwable) -> Unit {

  /**
   * Reports a failed submit as an Error resource with null data on the same subject.
   */
  override fun invoke(it: Throwable) {
    model.submitResultSubject.onNext(
      Resource(
        Status.Error(q_2.a(it, "it", it), k0_2.b(it, "desc")), null
      )
    )
  }
}
