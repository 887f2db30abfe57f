/*
 * Drives the bookmark panel from a resource's state. Success fills the adapter and shows content,
 * while loading and empty show their placeholder views. An error only shows a toast built from its
 * message and code, and leaves the panel as it was. Any state not listed changes nothing.
 */
package group.deny.app.reader

import com.evbetor.app.util.CommonUtils
import app.model.Bookmark
import resource.EmptyState
import resource.ErrorState
import resource.LoadingState2
import resource.Resource
import resource.SuccessState
import app.util.ErrorMessages

class BookmarkStateHandler(private val activity: ReaderActivity) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        when (val state = resource.state) {
            SuccessState -> {
                activity.bookmarkAdapter.setNewData(resource.data as MutableList<Bookmark>?)
                activity.bookmarkStateHelper.showContent()
            }
            LoadingState2.LOADING -> activity.bookmarkStateHelper.showLoading()
            EmptyState -> activity.bookmarkStateHelper.showEmpty()
            is ErrorState -> {
                CommonUtils.showToast(
                    activity, ErrorMessages.format(activity, state.message, state.code)
                )
            }
        }
    }
}
