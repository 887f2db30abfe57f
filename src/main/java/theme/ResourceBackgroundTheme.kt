/*
 * Supplies reader styling whose backgrounds come from drawable resources: variant 0 uses the
 * default background and any other variant the gray one, and neither variant reports night mode.
 * First pages load a new drawable on each call, while other pages share one drawable cached per
 * instance.
 */
package theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.resources.DrawableIds
import group.deny.reader.config.ReaderTheme

class ResourceBackgroundTheme(val variant: Int) : ReaderTheme {

    var cachedDrawable: Drawable? = null

    override fun getBackgroundDrawable(context: Context, isFirstPage: Boolean): Drawable {
        return when (variant) {
            0 -> {
                if (isFirstPage) {
                    // The !! throws NullPointerException if ContextCompat.getDrawable returns
                    // null.
                    ContextCompat.getDrawable(context, DrawableIds.background_reader_default)!!
                } else {
                    // Filled with the context of the first call for a page other than the first
                    // and reused afterwards, whatever context is passed. If loading gives null,
                    // the !! below throws and the next call tries again.
                    if (cachedDrawable == null) {
                        cachedDrawable =
                            ContextCompat.getDrawable(context, DrawableIds.background_reader_default)
                    }
                    cachedDrawable!!
                }
            }

            else -> {
                if (isFirstPage) {
                    ContextCompat.getDrawable(context, DrawableIds.reader_background_theme_gray)!!
                } else {
                    if (cachedDrawable == null) {
                        cachedDrawable = ContextCompat.getDrawable(context, DrawableIds.reader_background_theme_gray)
                    }
                    cachedDrawable!!
                }
            }
        }
    }

    /**
     * These names match the ThemeFactory ids that produce variants 0 and 1 of this class.
     */
    override fun getFontName(): String {
        return when (variant) {
            0 -> "theme.1"
            else -> "theme.gray"
        }
    }

    override fun isNightMode(): Boolean {
        return when(variant) {
            0 -> false
            else -> false
        }
    }

    override fun getTextColor(): Int {
        return when(variant) {
            0 -> Color.parseColor("#666666")
            else -> Color.parseColor("#a1a1a1")
        }
    }

    override fun getLineHeight(): Int {
        return when(variant) {
            0 -> Color.parseColor("#443600")
            else -> Color.parseColor("#3a342b")
        }
    }
}
