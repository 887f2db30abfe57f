/*
 * Handles a subscribe Resource by its state. EmptyState re-requests the current chapter,
 * ErrorState hides loading and toasts a message built from its code and message, and any other
 * state does nothing.
 */
package group.deny.app.reader

import resource.EmptyState
import resource.ErrorState
import resource.Resource
import app.util.ErrorMessages
import com.evbetor.app.util.CommonUtils

internal class SubscribeBookResultHandler(private val activity: ReaderActivity) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {

        when (val state = resource.state) {
            EmptyState -> {
                activity.requestChapter(activity.currentChapterId)
            }
            is ErrorState -> {
                activity.setLoadingVisible(false)
                CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(activity, state.message, state.code))
            }
        }
    }
}
