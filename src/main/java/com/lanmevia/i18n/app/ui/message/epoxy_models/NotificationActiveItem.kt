/*
 * A notification row for a message with an image. It inflates its layout once and binds a
 * DeepLinkMessage in afterPropsSet. It shows a relative or formatted time, title, content, unread
 * hint and image. Whether the expand button shows can only be known once the text is laid out, so
 * that check is posted to the UI thread through NotificationActiveItemRunnable, which calls back
 * through the companion's static methods. message must be set before afterPropsSet, and the
 * callback properties before any click.
 */
package com.lanmevia.i18n.app.ui.message.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.view.FolderTextView
import app.model.DeepLinkMessage

/** A notification row for an activity (a message that carries an image), built by NotificationActiveItemModel_. */
class NotificationActiveItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null, 0) {

    companion object {
        const val defaultCode = 0

        /**
         * Static entry points let the runnable reach the private methods below.
         */
        @JvmStatic
        fun scheduleMoreVisibility(item: NotificationActiveItem) = item.scheduleMoreVisibility()

        @JvmStatic
        fun updateMoreVisibility(item: NotificationActiveItem) = item.updateMoreVisibility()
    }

    /**
     * Inflated and added as the only child on first access. The view lookups below all read it
     * lazily, so each lookup happens once per row.
     */
    private val root: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.notification_active_list_item, this, false).also {
            addView(it)
        }
    }
    private val createTime by lazy { root.findViewById<TextView>(R.id.message_create_time) }
    private val image by lazy { root.findViewById<ImageView>(R.id.message_active_image) }
    private val title by lazy { root.findViewById<FolderTextView>(R.id.item_message_title) }
    private val desc by lazy { root.findViewById<FolderTextView>(R.id.item_message_desc) }
    private val hint by lazy { root.findViewById<View>(R.id.item_message_hint) }
    private val more by lazy { root.findViewById<View>(R.id.message_more) }

    lateinit var message: DeepLinkMessage
    /**
     * True hides the time, so a run of same-day messages shows it once.
     */
    var sameDay = false
    var listener: ((DeepLinkMessage) -> Unit)? = null
    var actionListener: ((DeepLinkMessage, View) -> Unit)? = null
    var expandListener: ((DeepLinkMessage) -> Unit)? = null
    var visibleChangeListener: ((visible: Boolean, message: DeepLinkMessage) -> Unit)? = null
    var fullVisibleChangeListener: ((visible: Boolean, message: DeepLinkMessage) -> Unit)? = null

    fun afterPropsSet() {
        if (sameDay) {
            createTime.visibility = View.GONE
        } else {
            createTime.visibility = View.VISIBLE
            // createTime is in seconds, so it is scaled to milliseconds before comparing with
            // midnight today (T). A message 20 hours before T is still at or after T − 86,400,000
            // and shows "yesterday". One 30 hours before T falls through to a date, shown as month
            // and day within the current year.
            val today = util.TimeUtils.startOfDay(System.currentTimeMillis())
            createTime.text = when {
                today <= message.createTime * 1000L -> context.getString(R.string.message_today)
                today - 3600 * 24 * 1000 <= message.createTime * 1000L -> context.getString(R.string.message_yesterday)
                else -> CommonUtils.formatDateTime(
                    message.createTime * 1000L,
                    context.getString(if (CommonUtils.isSameYear(message.createTime * 1000L)) R.string.date_format_month_day else R.string.date_format)
                )
            }
        }
        title.text = message.title
        desc.text = message.content
        desc.isVisible = message.content.isNotEmpty()
        // The unread dot shows only while readStatus is 0.
        hint.isVisible = message.readStatus == 0
        Glide.with(context).load(message.image).placeholder(R.drawable.banner_place_holder_cover).into(image)
        // Runs later on the UI thread, after the new text has been set.
        title.post(NotificationActiveItemRunnable(this, 0))

        // Codes as in ActiveItemClickListener: 0 item click, 1 action, 2 expand.
        root.findViewById<View>(R.id.cl_content).setOnClickListener(ActiveItemClickListener(this, defaultCode))
        root.findViewById<View>(R.id.action_more).setOnClickListener(ActiveItemClickListener(this, defaultCode + 1))
        more.setOnClickListener(ActiveItemClickListener(this, defaultCode + 2))
        title.setDisableTouche(true)
        desc.setDisableTouche(true)
    }

    /**
     * Deferred the same way, so canExpand sees the description's laid-out text.
     */
    private fun scheduleMoreVisibility() {
        desc.post(NotificationActiveItemRunnable(this, 1))
    }

    private fun updateMoreVisibility() {
        // The button shows if either text can expand; message.shown keeps that flag with the
        // message.
        val expandable = title.canExpand() || desc.canExpand()
        more.visibility = if (expandable) View.VISIBLE else View.GONE
        message.shown = expandable
    }

    internal fun onActionClick(view: View) {
        // Fully expands both texts, hides the tapped button, and clears shown so the button stays
        // hidden for this message.
        title.setExpand(true)
        desc.setExpand(true)
        view.visibility = View.GONE
        message.shown = false
        expandListener?.invoke(message)
    }
}
