/*
 * Epoxy model view for the header of a notification list. bind() sets a title chosen from type and
 * shows a "read all" control only when showReadAll is true, wiring its tap to listener.
 */
package com.lanmevia.i18n.app.ui.message.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.MessageBinding
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.lanmevia.i18n.app.R

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class NotificationTopItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    companion object {
        const val defaultCode = 0
    }

    private val binding by lazy {
        MessageBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.notification_top_item, this, false).also {
                addView(it)
            }
        )
    }

    @set:ModelProp
    var type = 0

    @set:ModelProp
    var showReadAll = false

    @set:ModelProp
    var listener: (() -> Unit)? = null

    /**
     * Types 1, 3, 4 and 5 join a category name and the list title with a space, type 2 uses its
     * own string alone, and any other type, including the default 0, shows only the list title.
     */
    private fun getTopResByType(): String {
        return when (type) {
            1 -> context.getString(R.string.notification_head_system)  + " " + context.getString(R.string.message_list_title)
            2 -> context.getString(R.string.notification_activity)
            3 -> context.getString(R.string.notification_head_comment)  + " " + context.getString(R.string.message_list_title)
            4 -> context.getString(R.string.notification_head_follow)  + " " + context.getString(R.string.message_list_title)
            5 -> context.getString(R.string.notification_head_writer)  + " " + context.getString(R.string.message_list_title)
            else -> context.getString(R.string.message_list_title)
        }
    }

    @AfterPropsSet
    fun bind() {
        binding.messageTitle.text = getTopResByType()
        binding.readAllMessage.isVisible = showReadAll
        // The click lambda reads listener at tap time, so a listener set on a later bind is used
        // without re-registering.
        if (showReadAll) {
            binding.readAllMessage.setOnClickListener { listener?.invoke() }
        }
    }
}
