package config

import app.popup.action.UserActionDialogData

/**
 * The user-action dialog config last fetched by ActionDialogWorker; null until the first fetch
 * succeeds.
 */
object RemoteConfigHolder {
    @JvmStatic
    var userActionDialogData: UserActionDialogData? = null
}
