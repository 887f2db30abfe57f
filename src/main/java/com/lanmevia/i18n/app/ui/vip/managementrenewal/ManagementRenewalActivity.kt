/*
 * Shows the subscription management screen. It reads an optional sku id from the launching intent
 * and wires the back arrow and an underlined link to ManagementRenewalClickListener, which reads
 * skuId back from this activity.
 */
package com.lanmevia.i18n.app.ui.vip.managementrenewal

import android.graphics.Paint
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R
import app.util.ErrorMessages

class ManagementRenewalActivity : BaseActivity()  {
    companion object {
        const val defaultCode = 0
    }

    lateinit var skuId: String
    /**
     * Looked up lazily, so findViewById runs on first use, after setContentView.
     */
    private val toolbar: Toolbar by lazy {
        findViewById(R.id.toolbar)
    }
    private val viewLink: TextView by lazy {
        findViewById(R.id.management_renewal_link)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_management_renewal)
        // A missing extra becomes an empty string, so the lateinit field is set before any click
        // reads it.
        skuId = intent.getStringExtra("sku_id") ?: ""

        toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
            setNavigationOnClickListener(ManagementRenewalClickListener(this@ManagementRenewalActivity, 0))
        }

        viewLink.apply {
            // Assigning flags replaces every paint flag with underline alone, which is why
            // anti-aliasing is switched on again next.
            viewLink.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            viewLink.paint.isAntiAlias = true
            setOnClickListener(ManagementRenewalClickListener(this@ManagementRenewalActivity, 1))
        }

        ErrorMessages.applyWindowStyle(window, true)
    }

}
