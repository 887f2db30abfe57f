package com.lanmevia.i18n.app.ui.account.email

/**
 * 邮箱页面的状态:
 * 1. 输入邮箱
 * 2. 输入验证码
 */
enum class EmailState {
    /**
     * Back from VERIFY_CODE returns to INPUT_EMAIL instead of leaving.
     */
    INPUT_EMAIL, VERIFY_CODE
}
