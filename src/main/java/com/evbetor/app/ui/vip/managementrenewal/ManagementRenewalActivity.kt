/*
 * Opens a screen whose underlined link sends the user to the Google Play subscriptions page. The
 * link targets one subscription when a non-blank sku id was passed. start puts that id into the
 * intent, and onCreate requires the extra to be present.
 */
package com.evbetor.app.ui.vip.managementrenewal

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.lanmevia.i18n.app.R
import app.core.base.BaseActivity
import ui.system.bar.status.util.setTranslucentStatusFlag

class ManagementRenewalActivity : BaseActivity() {

    private val mToolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    private val mViewLink: TextView
        get() = findViewById(R.id.management_renewal_link)

    private lateinit var mSkuId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setTranslucentStatusFlag(true)
        setContentView(R.layout.activity_management_renewal)

        // The extra is asserted non-null, so launching without "sku_id" throws
        // NullPointerException; start always supplies it.
        mSkuId = intent.getStringExtra("sku_id")!!

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        mToolbar.setNavigationOnClickListener { onBackPressed() }

        // Assigning the flags replaces every existing paint flag with only the underline, which
        // drops anti-aliasing, so the next line turns it back on.
        mViewLink.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mViewLink.paint.isAntiAlias = true
        mViewLink.setOnClickListener {
            // An empty or whitespace id opens the general subscriptions list. Otherwise the sku
            // and this app's package are filled in, for example sku "monthly" gives
            // ?sku=monthly&package= followed by packageName.
            val url = if (mSkuId.isBlank()) {
                "https://play.google.com/store/account/subscriptions"
            } else {
                "https://play.google.com/store/account/subscriptions?sku=%s&package=%s".format(mSkuId, packageName)
            }
            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
        }
    }

    companion object {
        fun start(context: Context, skuId: String) {
            val intent = Intent(context, ManagementRenewalActivity::class.java).putExtra("sku_id", skuId)
            context.startActivity(intent)
        }
    }
}
