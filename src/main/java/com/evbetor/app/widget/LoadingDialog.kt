/*
 * Builds its spinner panel in code on create and keeps the text view as a field, so the message
 * can be applied before or after the window exists. Both show() and setText go through
 * applyMessage, so a value written straight to the field takes effect at the next show.
 */
package com.evbetor.app.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A small modal spinner with an optional line of text. Callers set [message] (or call setText)
 * and then show(); an empty message shows the spinner alone.
 */
class LoadingDialog(context: Context) : Dialog(context) {

    /**
     * Java callers see this as a plain field; writing it does not touch the view until show or
     * setText.
     */
    @JvmField
    var message: String? = null

    private val textView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        gravity = Gravity.CENTER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The platform requires this call before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val pad = dp(20)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            minimumWidth = dp(120)
            background = GradientDrawable().apply {
                cornerRadius = dp(8).toFloat()
                // Black at about 80% opacity; the Long literal is narrowed with toInt to fit
                // setColor.
                setColor(0xCC000000.toInt())
            }
            addView(ProgressBar(context))
            addView(textView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = dp(12) })
        }
        setContentView(content)
        // With the window background transparent, only the rounded dark panel is visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setText(text: String) {
        message = text
        applyMessage()
    }

    override fun show() {
        applyMessage()
        super.show()
    }

    private fun applyMessage() {
        textView.text = message
        // Both null and "" hide the line, leaving the spinner alone.
        textView.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * On a density-2.0 screen dp(20) gives 40 px; toInt drops any fraction.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()
}
