/*
 * Hosts a two-page bookshelf screen (shelf and history) with a tab indicator, a once-a-day sign-in
 * hint and an overflow popup for each page. onAttach builds the rx container and both view models,
 * so onViewCreated can rely on them. onViewCreated then wires the pager, the popups and the click
 * listeners, and reads the sort and layout settings from shared preferences. Edit state lives in
 * the activity-scoped ShelfViewModel, whose actions come back through ShelfEditStatusObserver, and
 * applyEditMode switches the header between its normal and edit layouts. Rx work tied to the view
 * is held in subscription and cleared before binding is nulled in onDestroyView.
 */
package com.lanmevia.i18n.app.ui.bookshelf

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.view.BannerClickListener
import com.telrezo.app.analytics.ViewModelFactory
import com.lanmevia.i18n.app.PageTrackingFragment
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.bookrecommend.TabAdapter

import app.binding.BookshelfBinding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import popup.PopupHelper

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/** The binding names the pager after its layout id, bookshelf_shelf_viewpager. */
val BookshelfBinding.shelfViewPager get() = bookshelfShelfViewpager

class BookshelfFragment : PageTrackingFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! use assumes it runs
     * inside that window.
     */
    var binding: BookshelfBinding? = null
    /**
     * Created once in onAttach and cleared, not disposed, in each onDestroyView, so the next view
     * reuses the same container.
     */
    lateinit var subscription: CompositeDisposable
    lateinit var viewModel: BookshelfViewModel
    lateinit var shelfEditStatusViewModel: ShelfViewModel
    /**
     * Titles handed to the pager adapter, which casts each element to CharSequence, so only
     * strings should go in.
     */
    val pageTitles = ArrayList<Any>()
    lateinit var shelfPopupView: PopupHelper
    lateinit var historyPopupView: PopupHelper
    lateinit var shelfSettingPrefs: SharedPreferences
    /**
     * Both flags are reloaded from preferences in onViewCreated, and each defaults to true when
     * nothing is stored.
     */
    var sortByReadTime = true
    var gridMode = true
    /**
     * These expose the same objects under m-prefixed names; mShelfSettingBook returns the
     * preferences object.
     */
    val mShelfPopupView get() = shelfPopupView
    val mHistoryPopupView get() = historyPopupView
    val mShelfEditStatusViewModel get() = shelfEditStatusViewModel
    val mShelfSettingBook get() = shelfSettingPrefs

    /**
     * Runs before any view exists, so the lateinit members that onViewCreated uses are all set
     * here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        subscription = CompositeDisposable()

        val recommendStore = RepositoryProvider.provideUserRepository()
        viewModel = BookshelfViewModel(recommendStore)

        // Scoped to the activity, so other fragments in that activity that ask the provider for
        // ShelfViewModel get this instance and share its edit state.
        shelfEditStatusViewModel =
            ViewModelProvider(
                requireActivity(),
                ViewModelFactory(7)
            ).get(ShelfViewModel::class.java)

        // The view model keeps this user subscription, and onDetach drops it through
        // clearDisposables.
        viewModel.requestUser()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root.
        binding = BookshelfBinding.bind(inflater.inflate(R.layout.bookshelf_frag, container, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the sign-in timer and the edit-status stream before binding is nulled, since
        // both callbacks dereference binding!!.
        subscription.clear()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        viewModel.clearDisposables()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops anything left over from an earlier view before new subscriptions are added.
        subscription.clear()

        binding!!.bookshelfSearch.setOnClickListener(BookshelfClickListener(this, 1))
        binding!!.bookshelfSignin.setOnClickListener(BookshelfClickListener(this, 2))
        binding!!.bookshelfManager.setOnClickListener(BookshelfClickListener(this, 3))
        pageTitles.clear()
        pageTitles.add(getString(R.string.main_nav_bookshelf))
        pageTitles.add(getString(R.string.history))
        val pagerAdapter =
            BookshelfPagerAdapter(
                pageTitles,
                childFragmentManager
            )
        // With two pages, a limit of 2 keeps both page fragments alive while the user switches
        // between them.
        binding!!.shelfViewPager.setOffscreenPageLimit(2)
        binding!!.shelfViewPager.setAdapter(pagerAdapter)


        // Mode 0 is private mode. Keys are stored per user because count holds the user id, so
        // user 42 reads shelf_sign_time42.
        shelfSettingPrefs = requireActivity().getSharedPreferences("shelf_setting_sp", 0)
        val count: Int = RepositoryProvider.getUserId()
        // False when there is no user, as well as when isCheckIn is false.
        val checkedIn = RepositoryProvider.coreStore.user?.isCheckIn == true
        // The sign-in hint is shown at most once a day until the user has checked in
        if (!checkedIn && !CommonUtils.isToday(
                shelfSettingPrefs.getLong("shelf_sign_time$count", 0L)
            )
        ) {
            // The time is saved before the hint is shown, so a second visit on the same day takes
            // the else branch. On a first run the stored 0L is not today, so the hint shows and
            // the current time is written.
            shelfSettingPrefs.edit()
                .putLong(
                    "shelf_sign_time$count",
                    System.currentTimeMillis()
                ).apply()
            binding!!.popupSign.visibility = View.VISIBLE
            binding!!.popupSignTop.visibility = View.VISIBLE
            // Hides the hint after 5 seconds. The timer ticks on the computation scheduler, but
            // the visibility change runs on the main thread.
            val timer = Observable.timer(
                5L,
                TimeUnit.SECONDS,
                Schedulers.computation()
            ).observeOn(AndroidSchedulers.mainThread())
            val observer = LambdaObserver<Long>(
                {
                    binding!!.popupSign.visibility = View.GONE
                    binding!!.popupSignTop.visibility = View.GONE
                },
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
            timer.subscribe(observer)
            // Added to subscription so that onDestroyView cancels a hide that is still pending.
            subscription.add(observer)
        } else {
            binding!!.popupSign.visibility = View.GONE
            binding!!.popupSignTop.visibility = View.GONE
        }
        binding!!.popupSign.setOnClickListener(BookshelfClickListener(this, 8))

        sortByReadTime = shelfSettingPrefs.getBoolean("shelf_sort_read_time", true)
        gridMode = shelfSettingPrefs.getBoolean("shelf_adapter_grid", true)

        val shelfContext = requireContext()
        // The shelf and history popups are built the same way; only their layout and bound items
        // differ.
        val shelfPopup = PopupHelper(4)
        shelfPopup.itemViews = SparseArray()
        val shelfWindow = PopupWindow(shelfContext)
        shelfPopup.popupWindow = shelfWindow
        shelfWindow.isOutsideTouchable = true
        // A transparent background, together with outside touch and focus enabled, lets taps
        // outside the window dismiss it.
        shelfWindow.setBackgroundDrawable(ColorDrawable(0))
        shelfWindow.isFocusable = true
        shelfWindow.update()
        shelfWindow.contentView = LayoutInflater.from(shelfContext).inflate(R.layout.popup_book_shelf, null)
        shelfWindow.update()
        shelfWindow.animationStyle = R.style.PopupAnimationStyle
        shelfWindow.update()
        shelfPopupView = shelfPopup

        val sortTextView: TextView =
            shelfWindow.contentView.findViewById<AppCompatTextView>(R.id.popup_book_shelf_sort)
        val adapterTypeView =
            (shelfPopupView.popupWindow as PopupWindow).contentView
                .findViewById<AppCompatTextView>(R.id.popup_book_shelf_adapter_type)

        // The labels follow the stored flags. With gridMode true the item shows the list label
        // and, below, the list icon; with false it shows the grid ones.
        sortTextView.text =
            getString(if (sortByReadTime) R.string.book_shelf_pop_sort_update else R.string.book_shelf_pop_sort_time)
        adapterTypeView.text =
            getString(if (gridMode) R.string.book_shelf_pop_type_list else R.string.book_shelf_pop_type_grid)

        val gridDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_shelf_adapter_grid)
        val listDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_shelf_adapter_list)
        // setCompoundDrawables draws each drawable with its own bounds, so without these calls the
        // icons would have zero size. Null drawables are skipped.
        gridDrawable?.setBounds(0, 0, gridDrawable.minimumWidth, gridDrawable.minimumHeight)
        listDrawable?.setBounds(0, 0, listDrawable.minimumWidth, listDrawable.minimumHeight)

        if (gridMode) {
            adapterTypeView.setCompoundDrawables(listDrawable, null, null, null)
        } else {
            adapterTypeView.setCompoundDrawables(gridDrawable, null, null, null)
        }

        (shelfPopupView.popupWindow as PopupWindow).setOnDismissListener {
            binding!!.shelfEditSelectAll.isEnabled = true
            binding!!.shelfEditComplete.isEnabled = true
        }
        shelfPopupView.bindItemOnClickListener(
            R.id.popup_book_shelf_adapter_remove_mark,
            BookshelfClickListener(this, 4)
        )
        shelfPopupView.bindItemOnClickListener(
            R.id.popup_book_shelf_manager,
            BookshelfClickListener(this, 5)
        )
        shelfPopupView.bindItemOnClickListener(
            R.id.popup_book_shelf_sort,
            BannerClickListener(this, 6, sortTextView)
        )

        // The toggle listener receives both icons so it can swap them when the mode changes.
        shelfPopupView.bindItemOnClickListener(
            R.id.popup_book_shelf_adapter_type,
            ViewTypeToggleListener(this, adapterTypeView, gridDrawable, listDrawable)
        )


        val historyContext = requireContext()
        val historyPopup = PopupHelper(4)
        historyPopup.itemViews = SparseArray()
        val historyWindow = PopupWindow(historyContext)
        historyPopup.popupWindow = historyWindow
        historyWindow.isOutsideTouchable = true
        historyWindow.setBackgroundDrawable(ColorDrawable(0))
        historyWindow.isFocusable = true
        historyWindow.update()
        historyWindow.contentView = LayoutInflater.from(historyContext).inflate(R.layout.popup_book_history, null)
        historyWindow.update()
        historyWindow.animationStyle = R.style.PopupAnimationStyle
        historyWindow.update()
        historyPopupView = historyPopup
        (historyPopup.popupWindow as PopupWindow).setOnDismissListener {
            binding!!.shelfEditSelectAll.isEnabled = true
            binding!!.shelfEditComplete.isEnabled = true
        }
        historyPopupView.bindItemOnClickListener(
            R.id.popup_book_history_manager,
            BookshelfClickListener(this, 0)
        )

        // The pager gets two listeners: one keeps the magic indicator in step with page changes,
        // and the other reports to this fragment.
        val navigator = CommonNavigator(requireContext())
        navigator.setAdapter(TabAdapter(this, 1))
        binding!!.magicIndicator.setNavigator(navigator)
        binding!!.shelfViewPager.addOnPageChangeListener(
            BookshelfPageChangeListener(
                binding!!.magicIndicator,
                1
            )
        )
        binding!!.shelfViewPager.addOnPageChangeListener(BookshelfPageChangeListener(this, 0))

        binding!!.shelfEditSelectAll.setOnClickListener(BookshelfClickListener(this, 6))
        binding!!.shelfEditComplete.setOnClickListener(BookshelfClickListener(this, 7))

        // ShelfEditStatusObserver handles the edit-state actions from the shared view model. The
        // disposable joins subscription, so it ends with the view.
        val shelfEditStatus =
            shelfEditStatusViewModel.observeActions()
                .doOnNext(ShelfEditStatusObserver(this))
                .subscribe()
        subscription.add(shelfEditStatus)
    }
    companion object {
        @JvmStatic
        fun applyEditMode(fragment: BookshelfFragment, isEdit: Boolean) {
            fragment.binding!!.bookshelfTopPanel.visibility = if (isEdit) View.GONE else View.VISIBLE
            fragment.binding!!.magicIndicatorGroup.visibility = if (isEdit) View.GONE else View.VISIBLE
            fragment.binding!!.shelfEditGroupTop.visibility = if (isEdit) View.VISIBLE else View.GONE
            fragment.binding!!.shelfViewPager.setScanScroll(!isEdit)
            fragment.binding!!.shelfEditSelectTitle.text = if (fragment.binding!!.shelfViewPager.currentItem == 0) {
                fragment.getString(R.string.main_nav_bookshelf)
            } else {
                fragment.getString(R.string.history)
            }
            fragment.binding!!.root.requestLayout()
        }
    }

    /**
     * Same as onEditButtonClick.
     */
    fun showButtonContainer() = onEditButtonClick()

    /**
     * Starts edit handling for the current page unless that page has nothing to manage. Page 0
     * checks canLoadMore and page 1 checks firstLoad; when the flag is true, a toast for that page
     * is shown and nothing else changes. Otherwise page 0 toggles edit mode and page 1 toggles
     * show-all.
     */
    fun onEditButtonClick() {
        if (binding!!.shelfViewPager.currentItem == 0 && shelfEditStatusViewModel.canLoadMore) {
            CommonUtils.showToast(
                requireContext(),
                getString(R.string.book_shelf_empty_manager_hint)
            )
            return
        }
        if (binding!!.shelfViewPager.currentItem == 1 && shelfEditStatusViewModel.firstLoad) {
            CommonUtils.showToast(
                requireContext(),
                getString(R.string.book_shelf_history_empty_manager_hint)
            )
            return
        }
        // Runs after the early returns, so it is not applied when only a toast is shown.
        binding!!.shelfViewPager.setScanScroll(false)
        if (binding!!.shelfViewPager.currentItem == 0) {
            shelfEditStatusViewModel.toggleEditMode()
        } else {
            shelfEditStatusViewModel.toggleShowAll()
        }
    }
}
