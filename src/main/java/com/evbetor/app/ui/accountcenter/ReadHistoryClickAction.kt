package com.evbetor.app.ui.accountcenter

import com.evbetor.app.ui.user.readlog.BookHistoryActivity

/**
 * Opens reading history. Started from the fragment, so the launch goes through the fragment.
 */
class ReadHistoryClickAction(
        private val fragment: AccountCenterFragment
) : () -> Unit {

    override fun invoke() {
        val context = fragment.requireContext()
        val intent = BookHistoryActivity.createIntent(context)
        fragment.startActivity(intent)
    }
}
