package com.lanmevia.i18n.app.ui.accountcenter

import android.content.Intent
import com.lanmevia.i18n.app.ui.welfare.WelfareActivity

/** The sign (check-in) entry of the account tab: opens the welfare page, where the check-in is. */
class AccountCenterFragmentInitClickAction(
    private val fragment: AccountCenterFragment
) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(fragment.requireContext(), WelfareActivity::class.java))
    }
}
