/*
 * Callback that reports which reader settings changed: theme, language or others.
 */
package group.deny.reader.config

interface ConfigChangeListener {

    fun onConfigChanged(themeChanged: Boolean, otherChanged: Boolean, langChanged: Boolean)

}
