/*
 * Epoxy model view for a notification that refers to a book. bind() runs after Epoxy has set all
 * props; it fills the date header (hidden when sameDay), title, description, unread dot and the
 * book's cover, name and score, and wires three click targets through BookItemClickListener.
 * Whether the "more" button shows is decided after layout: bind posts a
 * NotificationBookItemRunnable, and the companion exposes the private scheduleMoreVisibility and
 * updateMoreVisibility as static functions. onExpandClick expands both text views, hides the
 * button and clears message.shown before calling expandListener.
 */
package com.lanmevia.i18n.app.ui.message.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.ItemMessageBookBinding
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bumptech.glide.Glide
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import app.model.DeepLinkMessage

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class NotificationBookItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null, 0) {

    companion object {
        const val defaultCode = 0

        @JvmStatic
        fun scheduleMoreVisibility(item: NotificationBookItem) = item.scheduleMoreVisibility()

        @JvmStatic
        fun updateMoreVisibility(item: NotificationBookItem) = item.updateMoreVisibility()
    }

    /**
     * The first access inflates the layout without attaching it and then adds it as the only
     * child, so the view tree is built once per instance and reused on every rebind.
     */
    private val binding by lazy {
        ItemMessageBookBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.notification_book_list_item, this, false).also {
                addView(it)
            }
        )
    }

    @set:ModelProp
    lateinit var message: DeepLinkMessage

    @set:ModelProp
    var sameDay = false

    @set:ModelProp
    var listener: ((DeepLinkMessage) -> Unit)? = null

    @set:CallbackProp
    var actionListener: ((DeepLinkMessage, View) -> Unit)? = null

    @set:CallbackProp
    var expandListener: ((DeepLinkMessage) -> Unit)? = null

    @set:CallbackProp
    var visibleChangeListener: ((visible: Boolean, message: DeepLinkMessage) -> Unit)? = null

    @set:CallbackProp
    var fullVisibleChangeListener: ((visible: Boolean, message: DeepLinkMessage) -> Unit)? = null

    @AfterPropsSet
    fun bind() {
        if (sameDay) {
            binding.messageCreateTime.visibility = View.GONE
        } else {
            binding.messageCreateTime.visibility = View.VISIBLE
            // createTime is in seconds and today is a midnight in milliseconds. If midnight is T,
            // a createTime of T/1000 + 60 is shown as "today", and one of T/1000 - 3600 falls into
            // the "yesterday" window.
            val today = util.TimeUtils.startOfDay(System.currentTimeMillis())
            when {
                today <= message.createTime * 1000L -> {
                    binding.messageCreateTime.text = context.getString(R.string.message_today)
                }
                // 3600 * 24 * 1000 = 86,400,000 fits in an Int, so the result widens safely when
                // subtracted from the Long today.
                today - 3600 * 24 * 1000 <= message.createTime * 1000L -> {
                    binding.messageCreateTime.text = context.getString(R.string.message_yesterday)
                }
                else -> {
                    // Messages older than yesterday show a formatted date, which leaves out the
                    // year when it is the current year.
                    binding.messageCreateTime.text = CommonUtils.formatDateTime(
                        message.createTime * 1000L,
                        context.getString(if (CommonUtils.isSameYear(message.createTime * 1000L)) R.string.date_format_month_day else R.string.date_format)
                    )
                }
            }
        }

        binding.itemMessageDesc.text = message.content
        binding.itemMessageDesc.isVisible = message.content.isNotEmpty()

        binding.messageTitle.text = message.title
        // The unread dot shows only when readStatus is 0.
        binding.itemMessageHint.isVisible = message.readStatus == 0

        // more
        binding.messageTitle.post(NotificationBookItemRunnable(this, 0))

        // The cover, name and score are only updated when the message has a book.
        message.book?.also { book ->
            Glide.with(context)
                .load(book.cover?.vert)
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover)
                .into(binding.messageBookCover)

            binding.messageBookTitle.text = book.name
            binding.bookScore.isVisible = book.score > 0f
            // The text is set even when the score is hidden. String.format uses the default
            // locale, so a score of 8.0 reads "8.0" or "8,0" depending on the device.
            binding.bookScore.text = String.format("%.1f", book.score)
        }

        // Kinds 0, 1 and 2 map to listener, actionListener and onExpandClick in
        // BookItemClickListener.
        binding.content.setOnClickListener(BookItemClickListener(this, defaultCode))
        binding.actionMore.setOnClickListener(BookItemClickListener(this, defaultCode + 1))
        binding.messageMore.setOnClickListener(BookItemClickListener(this, defaultCode + 2))
        binding.messageTitle.setDisableTouche(true)
        binding.itemMessageDesc.setDisableTouche(true)
    }

    private fun scheduleMoreVisibility() {
        binding.itemMessageDesc.post(NotificationBookItemRunnable(this, 1))
    }

    private fun updateMoreVisibility() {
        // The button is needed when either text view reports it can expand. message.shown keeps
        // that result with the message, so it matches the button's visibility.
        val expandable = binding.messageTitle.canExpand() || binding.itemMessageDesc.canExpand()
        binding.messageMore.setVisibility(if (expandable) View.VISIBLE else View.GONE)
        message.shown = expandable
    }

    internal fun onExpandClick(view: View) {
        binding.messageTitle.setExpand(true)
        binding.itemMessageDesc.setExpand(true)
        // view is the messageMore button, since only that target uses the expand kind. Once the
        // text is fully shown, the button is hidden.
        view.visibility = View.GONE
        message.shown = false
        expandListener?.invoke(message)
    }
}
