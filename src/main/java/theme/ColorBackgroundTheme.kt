/*
 * Supplies plain-color reader styling: variant 0 gives a light palette and any other variant a
 * night one. Backgrounds are ColorDrawables, and pages other than the first share one drawable per
 * instance, created on first use.
 */
package theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import group.deny.reader.config.ReaderTheme

class ColorBackgroundTheme(val variant: Int) : ReaderTheme {
    /**
     * Set on the first request for a page other than the first, then returned for every later such
     * request; first pages never use it.
     */
    var cachedDrawable: ColorDrawable? = null

    override fun getBackgroundDrawable(context: Context, isFirstPage: Boolean): Drawable {
        return when (variant) {
            0 -> {
                if (isFirstPage) {
                    ColorDrawable(Color.parseColor("#f5eace"))
                } else {
                    cachedDrawable ?: ColorDrawable(Color.parseColor("#f5eace")).also {
                        cachedDrawable = it
                    }
                }
            }
            else -> {
                if (isFirstPage) {
                    ColorDrawable(Color.parseColor("#121212"))
                } else {
                    cachedDrawable ?: ColorDrawable(Color.parseColor("#121212")).also {
                        cachedDrawable = it
                    }
                }
            }
        }
    }

    override fun getFontName(): String {
        return when(variant) {
            // These names equal the ids ThemeFactory maps back to ColorBackgroundTheme(0) and
            // ColorBackgroundTheme(1).
            0 -> "theme.2"
            else -> "default.night"
        }
    }

    override fun isNightMode(): Boolean {
        return when(variant) {
            0 -> false
            else -> true
        }
    }

    override fun getTextColor(): Int {
        return when(variant) {
            0 -> Color.parseColor("#222020")
            else -> Color.parseColor("#a1a1a1")
        }
    }

    /**
     * Returns a parsed color, not a size; the eight-digit string is read as #AARRGGBB, so it
     * carries an alpha value.
     */
    override fun getLineHeight(): Int {
        return when(variant) {
            0 -> Color.parseColor("#454545")
            else -> Color.parseColor("#38FFFFFF")
        }
    }
}
