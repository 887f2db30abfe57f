/*
 * Binds shelf rows, each a CheckedExtensionState, to a grid or list item layout chosen by
 * displayMode, which serves as both the view type and the layout key. In edit mode a selectable
 * row collapses to a placeholder. Otherwise a row with a book shows its cover, name, badge,
 * progress and update marker, and a row without a book shows an empty slot. displayMode and
 * editMode are plain fields read only while binding, so a caller that changes them has to redraw
 * the rows itself. Item ids come from the book id, so click handlers can look books up by
 * position.
 */
package com.lanmevia.i18n.app.ui.bookshelf.shelf

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.widget.RedDotSpan
import com.lanmevia.i18n.app.R

open class ShelfAdapter : BaseQuickAdapter<CheckedExtensionState, BaseViewHolder>(ArrayList()) {
    /**
     * 2 selects the grid layout and 1 the list layout. onBindViewHolder binds only view types 0, 1
     * and 2.
     */
    @JvmField
    var displayMode: Int = 2

    /**
     * While true, grid rows show their shadow, list rows show their checkbox, and selectable rows
     * collapse to placeholders.
     */
    @JvmField
    var editMode: Boolean = false

    /**
     * The list is copied, so later edits to the caller's list do not reach the adapter, and null
     * becomes an empty list. The rows are then redrawn from the new list.
     */
    final override fun setNewData(data: MutableList<CheckedExtensionState>?) {
        mData = if (data == null) ArrayList() else ArrayList(data)
        notifyDataSetChanged()
    }

    /**
     * Rows without a book get -1. For example, a book whose info id is 57 gives 57L.
     */
    final override fun getItemId(position: Int): Long =
        mData[position].extension?.bookInfo?.id?.toLong() ?: -1L

    /**
     * Every row shares one view type equal to displayMode. Switching modes therefore makes the
     * recycler create holders for the new layout instead of reusing holders of the old one.
     */
    final override fun getDefItemViewType(position: Int): Int = displayMode

    /**
     * The layout is picked from displayMode rather than viewType; the two match because
     * getDefItemViewType returns displayMode.
     */
    final override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(
            parent, when (displayMode) {
                2 -> R.layout.book_grid_item
                1 -> R.layout.book_list_item
                else -> R.layout.book_grid_item
            }
        )
    }

    final override fun convert(holder: BaseViewHolder, item: CheckedExtensionState) {
        // In edit mode a selectable row is reduced to a placeholder: its book group and its
        // chapter or extend group are hidden. Because editMode is true here, the more group is
        // hidden too.
        if (editMode && item.selectable) {
            when (displayMode) {
                2 -> holder.setGone(R.id.book_item_grid_group, false)
                    .setGone(R.id.book_item_chapter, false)
                    .setGone(R.id.book_item_grid_more_group, !editMode)

                else -> holder.setGone(R.id.book_item_list_group, false)
                    .setGone(R.id.book_item_extend_group, false)
                    .setGone(R.id.book_item_list_more_group, !editMode)
                    .setGone(R.id.book_item_checkbox, false)
            }
        } else {
            val extension = item.extension
            if (extension != null) {
                val bookExtension = extension.bookExtension
                val bookInfo = extension.bookInfo
                // A book without a vertical cover loads an empty URL rather than null.
                val imageUrl = bookInfo.image?.vert.orEmpty()
                // Outside edit mode, selectable rows get a two-line name and may show the badge.
                // They skip the update dot and the progress text.
                val isSearching = item.selectable
                holder.getView<TextView>(R.id.book_item_name).maxLines = if (isSearching) 2 else 1

                // The badge is visible only on selectable rows with non-empty badge text, but its
                // text is set either way.
                holder.setGone(
                    R.id.book_item_recommend,
                    isSearching && bookExtension.badgeText.isNotEmpty()
                )
                    .setText(R.id.book_item_recommend, bookExtension.badgeText)
                val view = holder.getView<View>(R.id.book_item_recommend)
                // The background is mutated before tinting so the colour stays on this view and
                // does not reach other views sharing the drawable. An empty colour leaves whatever
                // tint the recycled view already had, and a malformed non-empty colour makes
                // parseColor throw.
                bookExtension.badgeColor.takeIf { color -> color.isNotEmpty() }
                    ?.let { color ->
                        (view.background.mutate() as GradientDrawable).setColor(Color.parseColor(color))
                    }

                val hasUpdate = bookInfo.hasUpdate
                val bookName = bookInfo.name

                if (isSearching) {
                    holder.getView<TextView>(R.id.book_item_name).text = bookName
                } else {
                    holder.getView<TextView>(R.id.book_item_name).text =
                        if (hasUpdate) {
                            // The dot span covers only the first character of the concatenated
                            // text, sized to 6dp square and tinted red. If the drawable cannot be
                            // loaded, the text is shown without a span.
                            AppUtils.concat("  ", bookName).let { text ->
                                SpannableStringBuilder(text).apply {
                                    ContextCompat.getDrawable(mContext, R.drawable.red_dot)
                                        ?.apply {
                                            setTintList(
                                                ColorStateList.valueOf(
                                                    Color.parseColor("#FFFF5555")
                                                )
                                            )
                                            setBounds(
                                                0, 0,
                                                CommonUtils.dpToPx(6), CommonUtils.dpToPx(6)
                                            )
                                        }
                                        ?.also {
                                            setSpan(RedDotSpan(it), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                        }
                                }
                            }
                        } else {
                            SpannableStringBuilder(bookName)
                        }
                }

                // An empty chapter title shows the no-progress hint instead of a formatted chapter
                // line, in both layouts.
                val currentProgress = bookExtension.chapterTitle
                when (displayMode) {
                    // Grid rows show the gift marker for given books, the update marker when there
                    // is an update, the chapter line only for non-selectable rows and the shadow
                    // in edit mode. book_item_checkbox stays hidden, and item_shelf_checkbox
                    // carries the checked state.
                    2 -> holder.setGone(R.id.book_item_grid_group, true)
                        .setGone(R.id.book_item_grid_more_group, false)
                        .setGone(R.id.book_item_gift, bookExtension.isGive)
                        .setGone(R.id.book_item_update, hasUpdate)
                        .setGone(R.id.book_item_checkbox, false)
                        .also {
                            // The cover shows the sized placeholder while loading and the default
                            // cover on failure, then cross-fades in.
                            Glide.with(mContext)
                                .load(imageUrl)
                                .apply(
                                    AppUtils.createSizedRequestOptions(R.drawable.place_holder_cover)
                                        .error(R.drawable.default_cover)
                                )
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(holder.getView<ImageView>(R.id.book_item_cover))
                        }
                        .setGone(R.id.book_item_chapter, !isSearching)
                        .setText(
                            R.id.book_item_chapter, if (TextUtils.isEmpty(currentProgress)) {
                                mContext.getString(R.string.read_no_progress_hint)
                            } else {
                                String.format(
                                    mContext.getString(R.string.read_progress_chapter_2),
                                    currentProgress
                                )
                            }
                        )
                        .setGone(R.id.item_shelf_shadow, editMode)
                        .setChecked(R.id.item_shelf_checkbox, item.checked)

                    else -> holder.setGone(R.id.book_item_list_group, true)
                        .setGone(R.id.book_item_list_more_group, false)
                        .setGone(R.id.book_item_extend_group, !isSearching)
                        .setText(
                            R.id.book_item_last_chapter,
                            mContext.getString(R.string.read_complete_chapter, bookInfo.lastChapterTitle)
                        ).setText(
                            R.id.book_item_progress, if (TextUtils.isEmpty(currentProgress)) {
                                // List rows show the progress line only for non-selectable rows,
                                // with the same empty-title fallback as the grid.
                                mContext.getString(R.string.read_no_progress_hint)
                            } else {
                                mContext.getString(
                                    R.string.read_progress, currentProgress
                                )
                            }
                        ).setText(
                            R.id.book_item_status, if (bookInfo.status == 2) {
                                // Status 2 shows the finished label; every other status shows the
                                // publishing label.
                                mContext.getString(R.string.book_finished_briefness)
                            } else {
                                mContext.getString(R.string.book_publishing_briefness)
                            }
                        )
                        .setGone(R.id.book_item_checkbox, editMode)
                        .setChecked(R.id.book_item_checkbox, item.checked)
                        .setGone(R.id.book_item_update, hasUpdate)
                        .also {
                            // Same cover loading as the grid branch, into the list layout's cover
                            // view.
                            Glide.with(mContext)
                                .load(imageUrl)
                                .apply(
                                    AppUtils.createSizedRequestOptions(R.drawable.place_holder_cover)
                                        .error(R.drawable.default_cover)
                                )
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(holder.getView<ImageView>(R.id.book_item_cover))
                        }
                }
            } else when (displayMode) {
                // A row with no book is an empty slot: its book groups are hidden and its more
                // group shows only outside edit mode. ShelfItemClickListener treats a tap on such
                // a slot as a link to the store.
                2 -> holder.setGone(R.id.book_item_grid_group, false)
                    .setGone(R.id.book_item_chapter, false)
                    .setGone(R.id.book_item_grid_more_group, !editMode)

                else -> holder.setGone(R.id.book_item_list_group, false)
                    .setGone(R.id.book_item_extend_group, false)
                    .setGone(R.id.book_item_list_more_group, !editMode)
                    .setGone(R.id.book_item_checkbox, false)
            }
        }
    }

    /**
     * Payloads are ignored and a full convert runs for view types 0, 1 and 2, while any other view
     * type leaves the holder unbound. getItem is asserted non-null, so the position must lie
     * within the data.
     */
    final override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any?>) {
        getItemViewType(position).let {
            when (it) {
                0, 1, 2 -> convert(holder, getItem(position)!!)
            }
        }
    }
}
