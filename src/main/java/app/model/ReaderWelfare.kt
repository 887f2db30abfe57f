/*
 * Carries a welfare deep link and whether that entry is open.
 */
package app.model

data class ReaderWelfare(val deepLink: String, val isOpen: Boolean)
