/*
 * Builds a default OptionConfig from the system display metrics and the device locale. It also
 * stores and reloads a few of its options through the private preferences file "reader_option".
 * save writes the theme, font size, line spacing and language. restore reads them back onto an
 * existing config and leaves every other option as it is.
 */
package group.deny.reader.config

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.TypedValue
import androidx.core.content.edit
import group.deny.app.reader.ReaderActivity
import java.util.Locale
import theme.ThemeFactory

object OptionLoader {

    private var instance: OptionConfig? = null

    fun createDefault(theme: ReaderTheme): OptionConfig {
        val config = OptionConfig(theme)
        // Converts 18sp with the system metrics and rounds half up. For example, 18sp at scale 2.0
        // is 36, plus 0.5 gives 36.5, stored as 36.
        config.primaryFontSize = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, Resources.getSystem().displayMetrics) + 0.5f).toInt()
        config.secondaryFontSize = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, Resources.getSystem().displayMetrics) + 0.5f).toInt()
        // 正文内外间距
        config.marginTop = dpToPx(8f).toInt()
        config.marginStart = dpToPx(16f).toInt()
        config.marginEnd = dpToPx(16f).toInt()
        config.marginBottom = dpToPx(8f).toInt()

        config.lineSpaceExtra = dpToPx(12f).toInt()
        config.paragraphSpaceExtra = dpToPx(8f).toInt()

        config.headerMarginTop = dpToPx(32f).toInt()
        config.headerMarginBottom = dpToPx(32f).toInt()
        config.marginTopExtra = dpToPx(24f).toInt()
        // 缩进
        config.indent = true
        config.justify = true

        // 语言
        val country = Locale.getDefault().country
        val language =  Locale.getDefault().language
        // Language is checked before country, so any English locale maps to en_US. Any other
        // language whose country is not CN, MY or SG falls to zh_TW; French in France is one such
        // case.
        val lang = when {
            language == "en" -> OptionConfig.LANG.en_US
            language == "es" -> OptionConfig.LANG.es_ES
            country == "CN" || country == "MY" || country == "SG" -> OptionConfig.LANG.zh_CN
            else -> OptionConfig.LANG.zh_TW
        }
        // A new config starts at zh_CN, so only a different result sets the language change flag.
        config.setLang(lang)
        return config
    }

    fun dpToPx(dpValue : Float): Float {
        // Uses the system density, not the activity's own resources.
        val scale = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f)
    }

    fun getPreferences(activity: ReaderActivity): SharedPreferences {
        return activity.getSharedPreferences("reader_option", Context.MODE_PRIVATE)
    }

    fun save(context: ReaderActivity, option: OptionConfig){
        // The KTX edit block applies the changes asynchronously by default.
        getPreferences(context).edit {
            save(option)
        }
    }

    /**
     * Writes the options the reader panel can change: theme, font size, line spacing and script.
     */
    private fun SharedPreferences.Editor.save(option: OptionConfig) {
        putString("theme", option.theme.fontName)
        putInt("primary_font_size", option.primaryFontSize)
        putInt("line_space_extra", option.lineSpaceExtra)
        putString("lang", option.lang.name)
    }

    /**
     * Applies the options stored by save to the given config; options never saved keep their
     * current values.
     */
    fun restore(context: ReaderActivity, option: OptionConfig) {
        val preferences = getPreferences(context)
        preferences.getString("theme", null)?.let { option.theme = ThemeFactory.getTheme(it) }
        // The current value is the default, so a key that was never saved keeps it.
        option.primaryFontSize = preferences.getInt("primary_font_size", option.primaryFontSize)
        option.lineSpaceExtra = preferences.getInt("line_space_extra", option.lineSpaceExtra)
        // A stored name that matches no LANG entry is ignored.
        preferences.getString("lang", null)?.let { name ->
            OptionConfig.LANG.values().firstOrNull { it.name == name }?.let { option.setLang(it) }
        }
    }
}
