/*
 * Holds the reader's layout options and collects change notices for registered listeners. Most
 * options are delegated to UnReadCountDelegate with one shared PropertyChangedListener. setLang
 * records a language change directly in changeFlags. Pending changes stay in changeFlags until
 * notifyObservers sends one onConfigChanged call per listener and clears them, so callers change
 * options first and notify afterwards.
 */
package group.deny.reader.config

import android.graphics.Typeface
import com.lanmevia.i18n.app.ui.message.UnReadCountDelegate

class OptionConfig(
    var theme: ReaderTheme,
) {
    var callback: (() -> Unit)? = null
    /**
     * Bit set of pending changes. notifyObservers reads 0x8 as theme, 0x2 as other options and 0x4
     * as language, and setLang sets 0x4.
     */
    internal var changeFlags = 0

    /**
     * Stays null until the first addObserver. With no observers, notifyObservers still clears the
     * pending flags.
     */
    internal var observers: ArrayList<ConfigChangeListener>? = null
    private val propertyChanged = PropertyChangedListener(config = this)


    var primaryFontSize by UnReadCountDelegate(propertyChanged, 0)
    var secondaryFontSize by UnReadCountDelegate(propertyChanged, 0)

    var marginTop by UnReadCountDelegate(propertyChanged, 0)
    var marginStart by UnReadCountDelegate(propertyChanged, 0)
    var marginEnd by UnReadCountDelegate(propertyChanged, 0)
    var marginBottom by UnReadCountDelegate(propertyChanged, 0)

    var lineSpaceExtra by UnReadCountDelegate(propertyChanged, 0)
    var paragraphSpaceExtra by UnReadCountDelegate(propertyChanged, 0)
    var marginTopExtra by UnReadCountDelegate(propertyChanged, 0)

    /**
     * Only setLang can change this, which keeps the 0x4 flag in step with the value.
     */
    var lang: LANG = LANG.zh_CN
        private set
    var headerMarginTop by UnReadCountDelegate(propertyChanged, 0)
    var headerMarginBottom by UnReadCountDelegate(propertyChanged, 0)
    var indent by UnReadCountDelegate(propertyChanged, true)

    var typefaceName = ""
    var justify: Boolean by UnReadCountDelegate(propertyChanged, true)
    var typeface: Typeface? by UnReadCountDelegate(propertyChanged, null)

    enum class LANG {
        zh_CN, zh_TW,
        en_US, es_ES
    }

    /**
     * The flags are copied and cleared before any listener runs, so a change made inside a
     * listener starts a new batch. For example, flags 0x6 give otherChanged and langChanged true
     * and themeChanged false.
     */
    fun notifyObservers(){
        val flags = changeFlags
        if (flags > 0){
            changeFlags = 0
            observers?.forEach { listener ->
                listener.onConfigChanged(
                    themeChanged = (flags and 0x8) > 0,
                    otherChanged = (flags and 0x2) > 0,
                    langChanged = (flags and 0x4) > 0
                )
            }
        }
    }

    /**
     * There is no duplicate check, so a listener added twice is notified twice.
     */
    fun addObserver(observer: ConfigChangeListener){
        if (observers == null){
            observers = ArrayList()
        }
        observers?.add(observer)
    }

    /**
     * Setting the current language again leaves the flags untouched.
     */
    fun setLang(value: LANG){
        if (lang == value){
            return
        }
        lang = value
        changeFlags = changeFlags or 0x4
    }

    // The page layout reads the options under these names.
    val primaryFontSize2: Int get() = primaryFontSize
    val secondaryFontSize2: Int get() = secondaryFontSize
    val marginTop2: Int get() = marginTop
    val marginStart2: Int get() = marginStart
    val marginEnd2: Int get() = marginEnd
    val marginBottom2: Int get() = marginBottom
    val lineSpaceExtra2: Int get() = lineSpaceExtra
    val paraSpaceExtra2: Int get() = paragraphSpaceExtra
    val marginTopExtra2: Int get() = marginTopExtra
    val headerMarginTop2: Int get() = headerMarginTop
    val headerMarginBottom2: Int get() = headerMarginBottom
    val indent2: Boolean get() = indent
    val justify2: Boolean get() = justify

    fun marginStart(): Int = marginStart

    /**
     * The JVM name differs because the property's own setter already has the signature
     * setPrimaryFontSize(int).
     */
    @JvmName("applyPrimaryFontSize")
    fun setPrimaryFontSize(value: Int) {
        primaryFontSize = value
    }

    @JvmName("applyLineSpaceExtra")
    fun setLineSpaceExtra(value: Int) {
        lineSpaceExtra = value
    }
}
