/*
 * Sets the spacing around each item of a RecyclerView, with the type passed at construction
 * choosing one of many spacing layouts. getItemOffsets converts dp to pixels through AppUtils and
 * writes the result into outRect. Some layouts treat the first or last adapter position
 * differently. Types 12 and 13 look up the Epoxy model at the view's position and pick offsets by
 * its class. Any type outside 0 to 16 falls to the else branch, which gives 8dp bottom on every
 * item and 8dp top on the first.
 */
package com.evbetor.app.view.manager

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.lanmevia.i18n.app.ui.payment.epoxy_models.PaymentBlockModel
import com.lanmevia.i18n.app.ui.payment.epoxy_models.PaymentCardModel
import com.lanmevia.i18n.app.ui.payment.epoxy_models.PaymentFooterModel
import com.lanmevia.i18n.app.ui.payment.epoxy_models.PaymentHeaderModel
import com.lanmevia.i18n.app.ui.payment.epoxy_models.PaymentItemModel
import com.lanmevia.i18n.app.ui.payment.epoxy_models.PaymentSectionModel

import util.AppUtils

// type selects which spacing layout is applied to the items
class SpacingItemDecoration(val type: Int) : RecyclerView.ItemDecoration() {

    /**
     * RecyclerView calls this for each child during layout, and the four sides of outRect become
     * the insets around that view.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base ItemDecoration sets outRect to all zeros, so any side a branch leaves untouched
        // ends up with no inset.
        super.getItemOffsets(outRect, view, parent, state)
        when (type) {
            0 -> {
                outRect.right = AppUtils.roundDpToPx(8f)
                outRect.left = AppUtils.roundDpToPx(8f)
            }
            // The null check guards the !! below. With a single item, position 0 is also the last
            // one, so the second check overrides the bottom inset from 2dp to 8dp.
            1 -> if (parent.adapter != null) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.bottom = AppUtils.roundDpToPx(2f)
                }
                // If itemCount is 0, then itemCount - 1 is -1, which equals
                // RecyclerView.NO_POSITION, so a view with no adapter position gets the 8dp
                // bottom.
                if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1) {
                    outRect.bottom = AppUtils.roundDpToPx(8f)
                }
            }
            2 -> {
                outRect.left = AppUtils.roundDpToPx(10f)
                // Right copies left only after left is set, so both sides come out at 10dp.
                outRect.right = outRect.left
            }
            3 -> if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = AppUtils.roundDpToPx(9f)
            }
            4 -> {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = AppUtils.roundDpToPx(12f)
                }
                outRect.left = AppUtils.roundDpToPx(17f)
                outRect.right = AppUtils.roundDpToPx(20f)
            }
            5 -> {
                // Same offsets as type 4: 12dp top on the first item only, 17dp left and 20dp
                // right on every item.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = AppUtils.roundDpToPx(12f)
                }
                outRect.left = AppUtils.roundDpToPx(17f)
                outRect.right = AppUtils.roundDpToPx(20f)
            }
            6 -> {
                outRect.bottom = AppUtils.roundDpToPx(11f)
            }
            7 -> {
                outRect.bottom = AppUtils.roundDpToPx(11f)
            }
            8 -> {
                outRect.top = AppUtils.roundDpToPx(12f)
            }
            9 -> {
                // Uses the layout position rather than the adapter position, so the first row is
                // judged by what is laid out now, even while adapter updates are still pending.
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = AppUtils.roundDpToPx(15f)
                }
                outRect.left = AppUtils.roundDpToPx(15f)
                outRect.right = AppUtils.roundDpToPx(26f)
            }
            10 -> {
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = AppUtils.roundDpToPx(15f)
                }
                outRect.left = AppUtils.roundDpToPx(15f)
                outRect.right = AppUtils.roundDpToPx(26f)
            }
            11 -> {
                // The first item keeps zero insets. The others get 20dp sides and 14dp top, and
                // toInt truncates toward zero, so for example 20.6px becomes 20.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = AppUtils.dpToPx(20f).toInt()
                    outRect.right = AppUtils.dpToPx(20f).toInt()
                    outRect.top = AppUtils.dpToPx(14f).toInt()
                }
            }
            //支付页面
            12 -> {
                val position = parent.getChildAdapterPosition(view)
                // A negative position (NO_POSITION) skips every assignment and leaves the zeroed
                // insets from the base class.
                if (position >= 0) {
                    val adapter = parent.adapter
                    // Only an EpoxyControllerAdapter can return the model at a position. Any other
                    // adapter gets empty insets.
                    if (adapter is EpoxyControllerAdapter) {
                        val model = adapter.getModelAtPosition(position)
                        if (model is PaymentCardModel) {
                            outRect.top = AppUtils.dpToPx(13f).toInt()
                            outRect.bottom = AppUtils.dpToPx(7f).toInt()
                            outRect.left = AppUtils.dpToPx(16f).toInt()
                            outRect.right = AppUtils.dpToPx(16f).toInt()
                        } else if (model is PaymentItemModel) {
                            // The item at position 0 gets 4dp top and later items get 5dp, with
                            // 15dp on both sides in either case.
                            if (position == 0) {
                                outRect.top = AppUtils.dpToPx(4f).toInt()
                                outRect.left = AppUtils.dpToPx(15f).toInt()
                                outRect.right = AppUtils.dpToPx(15f).toInt()
                            } else {
                                outRect.top = AppUtils.dpToPx(5f).toInt()
                                outRect.left = AppUtils.dpToPx(15f).toInt()
                                outRect.right = AppUtils.dpToPx(15f).toInt()
                            }
                        } else if (model is CarouselModel_) {
                            // Carousel models get no insets on any side.
                            outRect.setEmpty()
                        } else if (model is PaymentSectionModel) {
                            outRect.top = AppUtils.dpToPx(17f).toInt()
                            outRect.left = AppUtils.dpToPx(16f).toInt()
                            outRect.right = AppUtils.dpToPx(16f).toInt()
                            outRect.bottom = AppUtils.dpToPx(14f).toInt()
                        } else if (model is PaymentHeaderModel) {
                            outRect.top = AppUtils.dpToPx(15f).toInt()
                            outRect.bottom = AppUtils.dpToPx(1f).toInt()
                        } else {
                            // Any other model class gets 10dp top and 16dp on the left, right and
                            // bottom.
                            outRect.top = AppUtils.dpToPx(10f).toInt()
                            outRect.left = AppUtils.dpToPx(16f).toInt()
                            outRect.right = AppUtils.dpToPx(16f).toInt()
                            outRect.bottom = AppUtils.dpToPx(16f).toInt()
                        }
                    } else {
                        outRect.setEmpty()
                    }
                }
            }
            13 -> {
                val position = parent.getChildAdapterPosition(view)
                if (position >= 0) {
                    val adapter = parent.adapter
                    if (adapter is EpoxyControllerAdapter) {
                        val model = adapter.getModelAtPosition(position)
                        // Same model lookup as type 12, but any model class not listed here gets
                        // empty insets.
                        if (model is PaymentSectionModel) {
                            outRect.top = AppUtils.dpToPx(16f).toInt()
                            outRect.left = AppUtils.dpToPx(16f).toInt()
                            outRect.right = AppUtils.dpToPx(16f).toInt()
                            outRect.bottom = AppUtils.dpToPx(14f).toInt()
                        } else if (model is PaymentHeaderModel) {
                            // A header at position 0 gets 16dp top, and a header at any later
                            // position gets 24dp.
                            outRect.top = AppUtils.dpToPx(if (position == 0) 16f else 24f).toInt()
                        } else if (model is PaymentBlockModel) {
                            outRect.top = AppUtils.dpToPx(26f).toInt()
                            outRect.bottom = AppUtils.dpToPx(24f).toInt()
                        } else if (model is PaymentFooterModel) {
                            outRect.top = AppUtils.dpToPx(12f).toInt()
                        } else {
                            outRect.setEmpty()
                        }
                    } else {
                        outRect.setEmpty()
                    }
                }
            }
            14 -> {
                // The first item uses 15dp top and later items 10dp, while both sides are 15dp on
                // every item.
                val spacing = AppUtils.roundDpToPx(15f)
                //首行
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = spacing
                } else {
                    outRect.top = AppUtils.roundDpToPx(10f)
                }

                outRect.left = spacing
                outRect.right = spacing
            }
            15 -> {
                outRect.left = AppUtils.roundDpToPx(16f)
                // Right is copied from left after left is set, so both sides are 16dp.
                outRect.right = outRect.left
            }
            16 -> {
                if (parent.adapter != null) {
                    // Only the last adapter position gets the 58dp bottom inset. Every other item,
                    // or any item when there is no adapter, keeps zero.
                    if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1) {
                        outRect.bottom = AppUtils.dpToPx(58f).toInt()
                    }
                }
            }
            else -> {
                // Default layout: 8dp top on the first item only and 8dp bottom on every item.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = AppUtils.dpToPx(8f).toInt()
                }
                outRect.bottom = AppUtils.dpToPx(8f).toInt()
            }
        }
    }

}
