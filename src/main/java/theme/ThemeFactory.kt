/*
 * Maps a theme id string to a new ReaderTheme instance on each call, so drawable caches are never
 * shared between calls.
 */
package theme

import app.template.TemplateHolder
import app.util.MultiCallback
import app.util.TaggedDelegate
import app.util2.TaggedHandler
import group.deny.reader.config.ReaderTheme

object ThemeFactory {
    fun getTheme(themeId: String): ReaderTheme {
        // Any unlisted id falls back to ResourceBackgroundTheme(0), the same theme as "theme.1".
        return when (themeId) {
            "theme.1" -> ResourceBackgroundTheme(0)
            "theme.2" -> ColorBackgroundTheme(0)
            "theme.3" ->  TaggedDelegate(6, false)
            "theme.4" -> TaggedHandler(7)
            "theme.5" ->  TemplateHolder(6, false)
            "theme.pink" ->  MultiCallback(6, false)
            "theme.gray" -> ResourceBackgroundTheme(1)
            "default.night" -> ColorBackgroundTheme(1)
            else -> ResourceBackgroundTheme(0)
        }
    }
}
