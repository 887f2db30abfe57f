/*
 * Turns page-loading states into reactions on the ReaderActivity. It shows a loading hint, hides
 * loading, or handles an ErrorState by its numeric code with dialogs, adjacent-chapter loads or a
 * toast. The state is untyped, so anything other than these three states is ignored.
 */
package group.deny.app.reader

import androidx.appcompat.app.AlertDialog
import resource.EmptyState
import resource.ErrorState
import resource.LoadingState
import app.util.ErrorMessages
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R

internal class PageStateHandler(private val activity: ReaderActivity) : (Any) -> Unit {
    override fun invoke(state: Any) {
        // LoadingState and EmptyState are matched by equality, as single values, while ErrorState
        // is matched by type so its code and message can be read.
        when (state) {
            LoadingState -> {
                activity.stateHelper.showLoading()
                activity.stateHelper.setLoadingDesc(activity.getString(R.string.hint_request_book_info))
            }
            EmptyState -> {
                activity.setLoadingVisible(false)
            }
            is ErrorState -> {
                val code = state.code
                when (code) {
                    // The dialog shows the error's own message, and each button gets a
                    // DialogClickListener marked with its own integer, 1 or 2.
                    6003 -> {
                        AlertDialog.Builder(activity)
                                .setMessage(state.message)
                                .setNegativeButton(
                                        activity.getString(R.string.cancel),
                                        DialogClickListener(activity, 1)
                                )
                                .setPositiveButton(
                                        activity.getString(R.string.confirm),
                                        DialogClickListener(activity, 2)
                                )
                                .show()
                    }
                    5002 -> {
                        //need login
                        activity.stateHelper.showError()
                        val message = activity.getString(R.string.hint_need_login)
                        // Only confirm gets a listener, and the null cancel listener just
                        // dismisses the dialog.
                        AlertDialog.Builder(activity)
                                .setMessage(message)
                                .setPositiveButton(
                                        activity.getString(R.string.confirm),
                                        DialogClickListener(activity, 3)
                                )
                                .setNegativeButton(activity.getString(R.string.cancel), null)
                                .show()
                    }
                    // Sends false on the catalog request subject before loading the adjacent
                    // chapter, while 9008 loads it without that signal.
                    9006 -> {
                        activity.viewModel.catalogRequestSubject.onNext(false)
                        activity.loadAdjacentChapter()
                    }
                    9008 -> {
                        activity.loadAdjacentChapter()
                    }
                    else -> {
                        activity.setLoadingVisible(false)
                        // The error view replaces the page only while no chapter is loaded, and
                        // otherwise the toast alone reports the error.
                        if (!activity.chapterLoaded) activity.stateHelper.showError()
                        CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(activity, state.message, code))
                    }
                }
            }
        }
    }
}
