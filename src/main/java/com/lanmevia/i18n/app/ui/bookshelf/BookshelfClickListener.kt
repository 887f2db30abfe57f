/*
 * Handles clicks on the bookshelf screen's buttons and popups, picking one action from the integer
 * type fixed at construction so that one class serves many views. Each branch works through the
 * owning BookshelfFragment: its binding, its shelf and history popups, and its
 * mShelfEditStatusViewModel, whose actionSubject receives numeric action codes. Type 3 dims the
 * activity window before it shows a popup, and PopupDismissListener restores the brightness when
 * that popup closes. Each branch that reads binding!! throws if the fragment's binding is null, so
 * those clicks must only arrive while the fragment's view exists.
 */
package com.lanmevia.i18n.app.ui.bookshelf

import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.telrezo.app.analytics.SensorsAnalytics
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.bookshelf.shelf.ShelfFragment
import com.lanmevia.i18n.app.ui.search.SearchActivity
import com.lanmevia.i18n.app.ui.welfare.WelfareActivity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class BookshelfClickListener : View.OnClickListener {

    /**
     * Selects the branch in onClick: values 0 to 7 each have their own action, and any other value
     * hides the sign popups.
     */
    private val type: Int
    private val shelfFragment: BookshelfFragment

    constructor(shelfFragment: BookshelfFragment, type: Int) {
        this.type = type
        this.shelfFragment = shelfFragment
    }

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                shelfFragment.showButtonContainer()
                // Types 0 and 5 both show the button container and differ only in which popup they
                // close: this one closes history, type 5 closes shelf.
                shelfFragment.mHistoryPopupView.dismiss()
            }
            1 -> SearchActivity.start(shelfFragment.requireContext())
            2 -> {
                // Welfare page entry
                shelfFragment.startActivity(Intent(shelfFragment.requireContext(), WelfareActivity::class.java))
            }
            3 -> {
                // 弹窗显示时页面变暗
                val layoutParams = shelfFragment.requireActivity().window.attributes
                // Alpha 0.7 dims the whole activity, and the window stays dimmed until the popup's
                // dismiss listener writes 1 back. The attributes object must be assigned back to
                // the window for the change to apply.
                layoutParams.alpha = 0.7f
                shelfFragment.requireActivity().window.attributes = layoutParams

                // Page 0 of the view pager is the shelf and any other page is the reading history.
                // Each page has its own popup, anchored to bookshelfManager.
                if (shelfFragment.binding!!.shelfViewPager.currentItem == 0) {
                    (shelfFragment.mShelfPopupView.popupWindow as PopupWindow).contentView
                            .findViewById<AppCompatTextView>(R.id.popup_book_shelf_manager)
                            .isEnabled = !shelfFragment.mShelfEditStatusViewModel.canLoadMore
                    shelfFragment.binding!!.shelfEditSelectAll.text = shelfFragment.getString(R.string.book_shelf_edit_select_all)
                    val fragmentList = shelfFragment.childFragmentManager.fragments
                    // If no child ShelfFragment is attached yet, the count falls back to 0.
                    val frg = fragmentList.firstOrNull { it is ShelfFragment }
                    val count = if (frg != null) {
                        (frg as ShelfFragment).run {
                            if (mAdapter.data.isEmpty()) {
                                0
                            } else {
                                // Counts books whose extension info has status 2, and a null
                                // extension or info counts as no match. For example, three books
                                // with one at status 2 give 1, so the remove-mark row shows and
                                // the larger background is used.
                                mAdapter.data.count {
                                    it.extension?.info?.status == 2
                                }
                            }
                        }
                    } else {
                        0
                    }
                    (shelfFragment.mShelfPopupView.popupWindow as PopupWindow).contentView
                            .findViewById<TextView>(R.id.popup_book_shelf_adapter_remove_mark).apply {
                                visibility = if (count > 0) View.VISIBLE else View.GONE
                            }
                    (shelfFragment.mShelfPopupView.popupWindow as PopupWindow).contentView
                            .findViewById<View>(R.id.bg_shelf_manager)
                            ?.setBackgroundResource(
                                    if (count > 0) R.drawable.bg_shelf_pop_manager_large else R.drawable.bg_shelf_pop_manager
                            )
                    shelfFragment.mShelfPopupView.show(shelfFragment.binding!!.bookshelfManager)
                } else {
                    (shelfFragment.mHistoryPopupView.popupWindow as PopupWindow).contentView
                            .findViewById<AppCompatTextView>(R.id.popup_book_history_manager)
                            .isEnabled = !shelfFragment.mShelfEditStatusViewModel.firstLoad
                    shelfFragment.mHistoryPopupView.show(shelfFragment.binding!!.bookshelfManager)
                }
            }
            4 -> {
                // 清除完結更新
                val viewModel = shelfFragment.mShelfEditStatusViewModel
                // Task 0 runs on an io thread. Task 1 runs after it completes, on that same
                // thread, because nothing switches schedulers in between.
                val disposable = Completable.fromAction(BookshelfTask(viewModel, 0))
                        .subscribeOn(Schedulers.io())
                        .doOnComplete(BookshelfTask(viewModel, 1))
                        .subscribe()
                // The subscription is kept in the view model's disposables, which ties the task's
                // lifetime to the view model rather than to the fragment.
                viewModel.disposables.add(disposable)
                shelfFragment.mShelfPopupView.dismiss()
                SensorsAnalytics.track("clear_update_mark", JSONObject())
            }
            5 -> {
                shelfFragment.showButtonContainer()
                shelfFragment.mShelfPopupView.dismiss()
            }
            6 -> {
                if (shelfFragment.binding!!.shelfViewPager.currentItem == 0) {
                    // Code 2 is sent on the shelf page and code 10 on the history page; what each
                    // code does is decided by the subscribers of actionSubject.
                    shelfFragment.mShelfEditStatusViewModel.actionSubject.onNext(2)
                } else {
                    shelfFragment.mShelfEditStatusViewModel.actionSubject.onNext(10)
                }
            }
            7 -> {
                // Code 1 is emitted before the mode toggle, so subscribers see it first.
                shelfFragment.mShelfEditStatusViewModel.actionSubject.onNext(1)
                if (shelfFragment.binding!!.shelfViewPager.currentItem == 0) {
                    shelfFragment.mShelfEditStatusViewModel.toggleEditMode()
                } else {
                    shelfFragment.mShelfEditStatusViewModel.toggleShowAll()
                }
            }
            else -> {
                // Fallback for any unlisted type: hides both sign popups.
                shelfFragment.binding!!.popupSign.visibility = View.GONE
                shelfFragment.binding!!.popupSignTop.visibility = View.GONE
            }
        }
    }

}
