/*
 * Opens the Unicorn customer-service screen, titled with the online-service string, for a consult
 * source that carries the app name.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import com.lanmevia.i18n.app.R

internal class ServiceOnlineLaunchAction(val fragment: AccountCenterFragment) : () -> Unit {
    override fun invoke() {
        ConsultSource(
            fragment.getString(R.string.app_name),
            fragment.getString(R.string.app_name),
            "test"
        ).also {
            // Runs only after the ConsultSource is built, and requireActivity throws
            // IllegalStateException if the fragment has no host activity.
            Unicorn.openServiceActivity(
                fragment.requireActivity(),
                fragment.getString(R.string.title_service_online),
                it
            )
        }
    }
}
