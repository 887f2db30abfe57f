/*
 * Function object taking an a_2 value; it checks the b field first and only compares a with
 * UpdateAvailability.UPDATE_AVAILABLE when b is not 11.
 */
package group.deny.common

import com.google.android.play.core.appupdate.a_2
import com.google.android.play.core.install.model.UpdateAvailability

internal class UpdateAppCallback(
    private val lifecycle: InAppUpdateLifecycle,
    private val updateType: Int
) : (a_2) -> Unit {
    override fun invoke(appUpdateInfo: a_2) {
        if (appUpdateInfo.b == 11) {
            // 下载成功
        } else if (appUpdateInfo.a == UpdateAvailability.UPDATE_AVAILABLE) {
            throw NullPointerException()
        }
    }
}
