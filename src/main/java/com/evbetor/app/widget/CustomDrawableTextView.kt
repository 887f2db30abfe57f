package com.evbetor.app.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose left drawable can be set or cleared at its intrinsic size.
 */
class CustomDrawableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Shows [drawable] left of the text, keeping the other compound drawables; null removes it.
     */
    fun setDrawableLeft(drawable: Drawable?) {
        val current = compoundDrawablesRelative
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, current[1], current[2], current[3])
    }
}
