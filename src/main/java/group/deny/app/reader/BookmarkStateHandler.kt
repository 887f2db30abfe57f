package group.deny.app.reader

import com.evbetor.app.util.CommonUtils
import app.model.Bookmark
import state.EmptyState2
import state.ErrorState
import state.LoadingState2
import state.Resource
import state.SuccessState
import app.util.ErrorMessages

class BookmarkStateHandler(private val activity: ReaderActivity) : (Resource) -> Unit {
    override fun invoke(resource: Resource) {
        when (val state = resource.state) {
            SuccessState -> {
                activity.bookmarkAdapter.setNewData(resource.data as MutableList<Bookmark>?)
                activity.bookmarkStateHelper.showContent()
            }
            LoadingState2 -> activity.bookmarkStateHelper.showLoading()
            EmptyState2 -> activity.bookmarkStateHelper.showEmpty()
            is ErrorState -> {
                CommonUtils.showToast(
                    activity, ErrorMessages.format(activity, state.message, state.code)
                )
            }
        }
    }
}
