/*
 * Epoxy model view for a plain notification row. After Epoxy sets the props, bind() fills a
 * relative date header, the title and description, the unread dot and a "view more" hint, and
 * wires the content and actionMore views through ItemClickListener. The date header is hidden when
 * sameDay is set, so consecutive messages from one day can share a single header.
 */
package com.lanmevia.i18n.app.ui.message.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.ItemMessageViewBinding
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import app.model.DeepLinkMessage

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class NotificationItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null, 0) {

    companion object {
        const val defaultCode = 0
    }

    /**
     * The layout is inflated without attaching it and then added as the sole child, once, on first
     * use of binding.
     */
    private val binding by lazy {
        ItemMessageViewBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.notification_list_item, this, false).also {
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
    var visibleChangeListener: ((visible: Boolean, message: DeepLinkMessage) -> Unit)? = null

    @set:CallbackProp
    var fullVisibleChangeListener: ((visible: Boolean, message: DeepLinkMessage) -> Unit)? = null


    @AfterPropsSet
    fun bind() {
        if (sameDay) {
            binding.messageCreateTime.visibility = View.GONE
        } else {
            binding.messageCreateTime.visibility = View.VISIBLE
            val today = util.TimeUtils.startOfDay(System.currentTimeMillis())
            when {
                // createTime is in seconds. A message from or after midnight today shows "today",
                // one from the previous 24 hours before that midnight shows "yesterday", and older
                // ones get a formatted date without the year when it is the current year.
                today <= message.createTime * 1000L -> {
                    binding.messageCreateTime.text = context.getString(R.string.message_today)
                }
                today - 3600 * 24 * 1000 <= message.createTime * 1000L -> {
                    binding.messageCreateTime.text = context.getString(R.string.message_yesterday)
                }
                else -> {
                    binding.messageCreateTime.text = CommonUtils.formatDateTime(
                        message.createTime * 1000L,
                        context.getString(if (CommonUtils.isSameYear(message.createTime * 1000L)) R.string.date_format_month_day else R.string.date_format)
                    )
                }
            }
        }

        binding.itemMessageDesc.text = message.content
        binding.messageTitle.text = message.title

        // An empty content string hides the description rather than leaving a blank line.
        binding.itemMessageDesc.isVisible = message.content.isNotEmpty()
        binding.itemMessageHint.isVisible = message.readStatus == 0
        // The "view more" hint appears only when the message carries a non-empty deep link.
        binding.messageViewMore.isVisible = message.deepLink.isNotEmpty()

        // Kind 0 sends a tap on the content to listener, and kind 1 sends a tap on actionMore to
        // actionListener along with the view.
        binding.content.setOnClickListener(ItemClickListener(this, defaultCode))
        binding.actionMore.setOnClickListener(ItemClickListener(this, defaultCode + 1))
    }
}
