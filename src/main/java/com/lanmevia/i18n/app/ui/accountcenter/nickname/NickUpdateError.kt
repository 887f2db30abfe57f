/*
 * Failure state for a nickname update, carrying error code and message.
 */
package com.lanmevia.i18n.app.ui.accountcenter.nickname

class NickUpdateError(val code: Int, val message: String) : NicknameBaseState()
