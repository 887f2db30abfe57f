package com.lanmevia.i18n.app.ui.accountcenter.userinfo

import com.yalantis.ucrop.UCropActivity

/**
 * The avatar crop screen. UserInfoFragment starts it with the intent UCrop builds (its extras carry
 * the source, destination and options), and it answers like UCropActivity.
 */
class ImageUCopActivity : UCropActivity()
