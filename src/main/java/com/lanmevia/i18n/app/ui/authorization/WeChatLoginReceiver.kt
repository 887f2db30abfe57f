/*
 * Receives the broadcast that carries a WeChat authorization outcome back to SocialSignInFragment.
 * On success it shows the fragment's loading dialog and passes the authorization code to the view
 * model's WeChat login; otherwise it dismisses that dialog. The fragment's loadingDialog must be
 * non-null before any broadcast arrives, or the non-null assertions throw.
 */
package com.lanmevia.i18n.app.ui.authorization

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.lanmevia.i18n.app.R

class WeChatLoginReceiver(private val fragment: SocialSignInFragment) : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        // -1 when the WeChat authorization succeeded, 0 otherwise
        val state = when (intent.getBooleanExtra("result", false)) {
            true -> -1
            false -> 0
        }
        when (state) {
            -1 -> {
                fragment.loadingDialog!!.message = fragment.getString(R.string.login_page_loading)
                fragment.loadingDialog!!.show()
                // A success broadcast must also carry a code extra, because a missing one fails
                // the non-null assertion below.
                val code = intent.getStringExtra("code")
                val viewModel = fragment.viewModel
                // Exchange the authorization code for a login; the view model reports the result
                // and holds the subscription.
                viewModel.loginWithWechat(code!!)
            }
            2 -> {
                fragment.loadingDialog!!.dismiss()
            }
            else -> {
                fragment.loadingDialog!!.dismiss()
            }
        }
    }
}
