/*
 * Routes clicks from banners, dialogs, adapter items and shelf or genre popups through one
 * View.OnClickListener. Each branch casts target and extra to the types its kind expects, so a
 * caller must pair them correctly or onClick throws ClassCastException. Most branches route a URL
 * through UriRouter or pass a value to a callback, then close the dialog or popup involved. Each
 * handled branch reports the click to SensorsDataAutoTrackHelper as its last step.
 */
package com.evbetor.app.view

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.evbetor.app.widget.AccountBannerAdapter
import com.evbetor.app.widget.BannerViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.accountcenter.ActOperationHolder
import com.lanmevia.i18n.app.ui.authorization.LoginIntents
import com.lanmevia.i18n.app.ui.bookshelf.BookshelfFragment
import com.lanmevia.i18n.app.ui.genre.list.GenreListFragment
import com.lanmevia.i18n.app.ui.genre.list.search.GenreSearchListFragment
import com.lanmevia.i18n.app.ui.welfare.adapter.BenefitViewHolder
import com.lanmevia.i18n.app.ui.welfare.adapter.BenefitsAdapter
import model.CouponPopupInfo
import app.model.DiamondProduct
import app.model.RecommendBanner
import app.navigation.UriRouter
import app.vip.DiamondVipAdapter
import app.bookstore.adapter.BookTitleAdapter

// One listener shared by several click actions; kind selects which one runs.
class BannerClickListener(
    val target: Any,
    val kind: Int,
    val extra: Any,
) : View.OnClickListener {
    /**
     * Builds the kind 1 listener, with the banner as target and the dialog as extra to match that
     * branch's casts.
     */
    constructor(
        dialog: RecommendDialog,
        banner: RecommendBanner,
    ) : this(banner, 1, dialog)

    /**
     * A kind with no branch here, such as 3 or 10, does nothing, not even tracking.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = extra as CheckInSuccessDialog
                val banner = target as entity.DialogRecommendBanner
                // Opens the banner URL with the dialog's context and leaves the dialog open,
                // unlike kind 1.
                UriRouter().routeString(fragment.requireContext(), banner.url, "")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            1 -> {
                val dialog = extra as RecommendDialog
                val banner = target as RecommendBanner
                UriRouter().routeString(dialog.context, banner.url, "")
                // Routing starts before dismiss, while the dialog's context is taken from a dialog
                // that is still showing.
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            2 -> {
                val adapter = target as AccountBannerAdapter
                val itemClickListener = adapter.itemClickListener
                // With no item listener set, the click is only tracked.
                if (itemClickListener != null) {
                    val viewHolder = extra as BannerViewHolder
                    // The position wraps by the item count, so with 5 items a holder at adapter
                    // position 7 maps to item 2; that item must be an ActOperationHolder.
                    val act =
                        adapter.items[viewHolder.adapterPosition % adapter.items.size] as ActOperationHolder
                    itemClickListener.onItemClick(if (act.kind == 0) act.act else act.act)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            6 -> {
                val fragment = target as BookshelfFragment
                // The saved flag, true when never saved, picks the mode applied now, and its
                // negation is saved below, so each tap flips the order for the next one.
                fragment.mSortByReadTime = fragment.mShelfSettingBook.getBoolean("shelf_sort_read_time", true)
                val sortView: TextView = extra as AppCompatTextView
                // Example: with no saved flag, the first tap applies mode 5 with the read-time
                // label and saves false; the second applies mode 4 with the update label and saves
                // true.
                if (fragment.mSortByReadTime) {
                    fragment.mShelfEditStatusViewModel.sortMode.onNext(5)
                    sortView.text = fragment.getString(R.string.book_shelf_pop_sort_time)
                } else {
                    fragment.mShelfEditStatusViewModel.sortMode.onNext(4)
                    sortView.text = fragment.getString(R.string.book_shelf_pop_sort_update)
                }
                fragment.mShelfSettingBook.edit().putBoolean("shelf_sort_read_time", !fragment.mSortByReadTime).apply()
                fragment.mShelfPopupView.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            7 -> {
                val couponDialog = target as Dialog
                val couponPopupInfo = extra as CouponPopupInfo
                // The dialog closes before any routing, so an empty URL only closes it.
                couponDialog.dismiss()
                if (couponPopupInfo.url.isNotEmpty()) {
                    // When routeString returns false for a non-empty URL, the login screen opens
                    // with the source "other" instead.
                    if (!UriRouter().routeString(couponDialog.context, couponPopupInfo.url, "")) {
                        LoginIntents.start(couponDialog.context, "other")
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            8 -> {
                val listFragment = target as GenreListFragment
                val drawable = extra as Drawable
                // The same drawable goes to both the sort and status views before the popup group
                // is hidden.
                GenreListFragment.setTagDrawable(listFragment.sortView, drawable)
                GenreListFragment.setTagDrawable(listFragment.statusView, drawable)
                listFragment.popGroupView.visibility = View.GONE
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            9 -> {
                val georeSearchListFragment = target as GenreSearchListFragment
                val drawable = extra as Drawable
                // Kind 9 repeats kind 8's steps for the genre search list, using its sort and
                // classify views.
                GenreSearchListFragment.applyDrawableIfTagged(
                    georeSearchListFragment.genreSort,
                    drawable,
                )
                GenreSearchListFragment.applyDrawableIfTagged(
                    georeSearchListFragment.genreClassify,
                    drawable,
                )
                georeSearchListFragment.popGenreListGroup.visibility = View.GONE
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            11 -> {
                val callback = (target as BenefitsAdapter).callback
                val benefitViewHolder = extra as BenefitViewHolder
                // A null callback skips the call; the holder's adapter position is read at click
                // time.
                callback?.invoke(benefitViewHolder.adapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            12 -> {
                val titleAdapter = target as BookTitleAdapter
                // Only a non-empty action is routed. Here extra must be a Context.
                if (titleAdapter.action.isNotEmpty()) {
                    UriRouter().routeString(extra as Context, titleAdapter.action, "")
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            13 -> {
                val diamondVipAdapter = target as DiamondVipAdapter
                // The product carried as extra goes straight to the adapter's callback.
                diamondVipAdapter.callback.onRechargeSelected(extra as DiamondProduct)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

        }
    }
}
