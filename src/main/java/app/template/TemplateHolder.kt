package app.template

import android.content.Context
import android.graphics.drawable.Drawable
import group.deny.reader.config.ReaderTheme
import persistence.LocalPreferenceStore
import theme.ResourceBackgroundTheme

/**
 * A holder whose role depends on how it was built: the local side of the preference store
 * ([cache]), a token cache (kind 10), or, kind 6, the reader theme "theme.5".
 *
 * The tree keeps no palette for "theme.5", so that theme looks like the default theme ("theme.1")
 * while keeping its own name, so the reader remembers the choice.
 */
class TemplateHolder private constructor(@JvmField val kind: Int, override val cache: Any?) :
    ReaderTheme, LocalPreferenceStore {

    /** The preference store's local side over its cache. */
    constructor(cache: Any) : this(4, cache)

    constructor(kind: Int) : this(kind, null)

    /** The flag is not used. */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    private val look: ReaderTheme by lazy { ResourceBackgroundTheme(0) }

    override fun getBackgroundDrawable(context: Context, verticalMode: Boolean): Drawable =
        look.getBackgroundDrawable(context, verticalMode)

    override fun getFontName(): String = "theme.5"

    override fun getTextColor(): Int = look.textColor

    override fun getLineHeight(): Int = look.lineHeight

    override fun isNightMode(): Boolean = look.isNightMode
}
