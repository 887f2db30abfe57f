/*
 * Holds the user-action dialog repository and a subject of BaseActivity.PageData obtained from
 * AppUtils, on top of a DisposableHolder built with 0.
 */
package com.lanmevia.i18n.app

import com.evbetor.app.injection.AppUtils
import com.elritix.data.useraction.UserActionDialogDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder

class UserActionViewModel(val repository: UserActionDialogDataRepository) : DisposableHolder(0) {
    val subject = AppUtils.createSubject<BaseActivity.PageData>("create(...)")
}
