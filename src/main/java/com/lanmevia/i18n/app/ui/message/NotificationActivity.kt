/*
 * Hosts a NotificationFragment for a numeric notification type taken from the "type" extra,
 * defaulting to 2. A matching deep link is turned into that extra and relaunched as a new
 * instance, and the link instance finishes. On back, the fragment's current type is returned as
 * the activity result.
 */
package com.lanmevia.i18n.app.ui.message

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R

@SensorsDataIgnoreTrackAppViewScreen
class NotificationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        // Deep link: /notification/<category> opens the matching notification tab
        intent.data?.let {
            val pattern = Regex("/notification/([^/]+)").toPattern()
            val matcher = pattern.matcher(it.path.orEmpty())
            if (matcher.find()) {
                // Unknown categories fall back to 2, the same default as the type property; for
                // example "comment" yields 3.
                val type = when (matcher.group(1)) {
                    "system" -> 1
                    "comment" -> 3
                    "follow" -> 4
                    "writer" -> 5
                    else -> 2
                }
                // The new instance reads the mapped number through its lazy type property, since
                // this instance's intent carries no extra.
                startActivity(
                    Intent(this, NotificationActivity::class.java).putExtra(
                        "type", type
                    )
                )
                finish()
                return
            }
        }
        // After recreation the fragment manager restores the tagged fragment itself, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(
                android.R.id.content,
                NotificationFragment().apply {
                    arguments =
                        bundleOf("type" to this@NotificationActivity.type)
                },
                "NotificationFragment"
            )
            .commit()
    }

    private val type by lazy { intent?.getIntExtra("type", 2) ?: 2 }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("NotificationFragment")
        if (fragment is NotificationFragment) {
            // Nothing is returned unless the fragment has loaded and its type differs from the
            // default 2.
            if (fragment.loaded && fragment.type != 2) {
                fragment.requireActivity().setResult(
                    0x7E4,
                    Intent().apply { putExtra("type", fragment.type) })
            }
            fragment.requireActivity().finish();
        }
    }

    companion object {
        const val TYPE_NONE = 0
    }
}
