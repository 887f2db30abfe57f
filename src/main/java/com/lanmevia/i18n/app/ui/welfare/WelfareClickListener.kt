/*
 * Handles clicks on the welfare page and its sign rule dialog through one class, choosing the
 * behaviour by action. Action 0 goes back, 1 opens the sign rule dialog, 2 follows the banner
 * link, 3 reloads the page, and any other value dismisses a dialog. target must be a
 * UserWelfareFragment for actions 0 to 3 and a WelfareDialog otherwise, or the cast throws
 * ClassCastException. Every click is then reported to Sensors tracking.
 */
package com.lanmevia.i18n.app.ui.welfare

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.evbetor.app.injection.RepositoryProvider
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginIntents
import com.lanmevia.i18n.app.ui.common.ExternalWebActivity
import java.util.Locale

/** Click handler shared by the welfare page and its sign rule dialog; [action] picks the handler. */
class WelfareClickListener(
    val target: View.OnCreateContextMenuListener,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val fragment = target as UserWelfareFragment
                fragment.activity?.onBackPressed()
            }
            1 -> {
                val fragment = target as UserWelfareFragment
                val context = fragment.requireContext()
                // Both strings are read from the fragment before the dialog exists, and the close
                // button of the inflated layout becomes the dialog's confirmButton.
                val desc = fragment.getString(R.string.welfare_sign_rule_desc)
                val title = fragment.getString(R.string.welfare_sign_rule)
                WelfareDialog(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).run {
                    setCancelable(true)
                    contentView = layoutInflater.inflate(R.layout.dialog_sign_rule, null).apply {
                        confirmButton = findViewById(R.id.dialog_rule_close)
                        findViewById<TextView>(R.id.dialog_rule_desc).text = desc
                        findViewById<TextView>(R.id.dialog_rule_title).text = title
                    }
                    show()
                }
            }
            2 -> {
                val fragment = target as UserWelfareFragment
                // Set on every route, even when the path is empty and nothing starts.
                fragment.needsRefresh = true
                val path = fragment.benefitList?.banner?.link ?: ""
                when {
                    path.uppercase(Locale.ROOT).startsWith("HTTPS") -> {
                        fragment.startActivity(
                            Intent(fragment.requireContext(), ExternalWebActivity::class.java)
                                .putExtra("url", path)
                        )
                    }
                    RepositoryProvider.getUserId() > 0 -> {
                        if (!TextUtils.isEmpty(path)) {
                            val uri = Uri.Builder()
                                .authority(fragment.getString(R.string.navigation_uri_host))
                                .path(path)
                                .scheme(fragment.getString(R.string.navigation_uri_scheme))
                                .build()
                            val intent = Intent("elritix.intent.action.NAVIGATION", uri)
                                .apply {
                                    addCategory(Intent.CATEGORY_DEFAULT)
                                    // Limits the navigation intent to this app's own components.
                                    setPackage(fragment.requireContext().packageName)
                                }
                            fragment.startActivity(intent)
                        }
                    }
                    else -> {
                        // Signed-out users are sent to login with request code 100 instead of
                        // following the link.
                        fragment.startActivityForResult(
                            LoginIntents.createIntent(fragment.requireContext(), "lottery"),
                            100
                        )
                    }
                }
            }
            3 -> {
                val fragment = target as UserWelfareFragment
                fragment.stateHelper.showLoading()
                fragment.viewModel.preparePage()
            }
            else -> (target as WelfareDialog).dismiss()
        }
        // Runs after every branch, including the dialog dismiss.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
