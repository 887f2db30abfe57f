package app.util2

import android.content.Context
import android.graphics.drawable.Drawable
import group.deny.reader.config.ReaderTheme
import theme.ResourceBackgroundTheme

/**
 * A holder whose [target] means what its [kind] says: the page behind a web bridge (23), a pool of
 * IO handlers (24), a cache file, or the dialog whose clicks it handles (20).
 *
 * Kind 7 is the reader theme "theme.4". The tree keeps no palette for that theme, so it looks like
 * the default theme ("theme.1") while keeping its own name, so the reader remembers the choice.
 */
class TaggedHandler(@JvmField var target: Any?, @JvmField val kind: Int) : ReaderTheme {

    constructor(kind: Int) : this(null, kind)

    /** The held object (the name the web share task reads it by). */
    val extraData: Any?
        get() = target

    private val look: ReaderTheme by lazy { ResourceBackgroundTheme(0) }

    override fun getBackgroundDrawable(context: Context, verticalMode: Boolean): Drawable =
        look.getBackgroundDrawable(context, verticalMode)

    override fun getFontName(): String = "theme.4"

    override fun getTextColor(): Int = look.textColor

    override fun getLineHeight(): Int = look.lineHeight

    override fun isNightMode(): Boolean = look.isNightMode
}
